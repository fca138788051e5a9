/*
 * Drives a label printer over a Bluetooth RFCOMM link from an Android activity. A connect method
 * opens the socket and stores its output and input streams in fields, and every sender then writes
 * text commands or raw bytes to that output stream, mostly reporting "1" or "-1" as strings. Query
 * methods write a request, sleep for a fixed or given delay, drain the available bytes into the
 * shared static readBuffer, and return them as text or as a parsed status label. Images are turned
 * grey, thresholded to pure black and white, then packed eight pixels per byte into a BITMAP
 * command. Until a connect succeeds the streams are null, so the senders that check them return
 * "-1"; the activity's buttons run a test print on a single-thread executor, a status query, and a
 * disconnect.
 */
package thermal.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothPrinterActivity extends Activity {

	/**
	 * Log tag. The lifecycle logs only print while DEBUG is true, but readHostStatus logs its
	 * write failure whatever DEBUG is.
	 */
	private final static String LOG_TAG = "THINBTCLIENT";
	private final static boolean DEBUG = true;

	/**
	 * Static, so one array is shared by every instance. Most query methods replace it with a fresh
	 * zeroed 1024-byte array before reading, and the status parsers then read their reply frame
	 * from it.
	 */
	private static byte readBuffer[] = new byte[1024];
	
	//用于蓝牙连接的通用唯一标识符
	private static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

    //蓝牙连接Mac地址
	private static String DEVICE_ADDRESS = "00:19:0E:A0:04:E1";
	
	/**
	 * Views and buttons are looked up by numeric id in onResume, so they are null until the first
	 * resume.
	 */
	private TextView statusView;
	private Button testButton;
	private Button statusButton;
	private Button stopButton;
	/** Runs the test button's connect, print and disconnect off the UI thread, one tap after another. */
	private final ExecutorService testWorker = Executors.newSingleThreadExecutor();
	
	//用于实现与本地蓝牙设备的连接
	private BluetoothAdapter bluetoothAdapter = null;
	//用于实现与远程蓝牙设备的连接
	private BluetoothSocket mmSocket = null;
	//根据远程蓝牙设备的连接状态建立相应的输出流 ，传送蓝牙数据
	private OutputStream outputStream = null;
	//根据远程蓝牙设备的连接状态建立相应的输入流 ，接收蓝牙数据
	private InputStream  inputStream  = null;
	
	/**
	 * Scratch array used only by the readMemoryInfo methods; it is replaced after each chunk so
	 * every read starts on a zeroed array.
	 */
	private byte tempBuffer[] = new byte[1024];
	/**
	 * Last label set by the queryPrinterStatus methods. It survives between calls, so a reply that
	 * matches no pattern returns the previous label, or "" before any match.
	 */
	private String printerStatus = "";
	
	/**
	 * Set true once a connect finds the adapter enabled, and set false by the disabled-adapter
	 * branch or a close in a disconnect method; a failed socket create or connect leaves it true.
	 */
	public boolean connecting = false;
	
	private int printCount = 0;
	private int  copyCount = 0;
	
    /**
     * CRLF that ends each line of the WLAN commands and of configureLabel's message.
     */
    private String lineEnding = "\r\n";

	/** Does the actual connection to the printer. */
    //连接蓝牙设备,并实现数据传送
	public String connectInsecure(String address)
	   {
			// Returns "1" only after the socket has connected and both streams are stored. An
			// IOException from creating the socket or from connect returns "-1"; when connect is
			// the step that fails, mmSocket still refers to the unconnected socket.
			String result = "1";

	      	BluetoothAdapter bTadapter = BluetoothAdapter.getDefaultAdapter();
	      	
	       	// A disabled adapter shows a toast and returns "-1" without touching mmSocket or the
	       	// streams.
	       	if (bTadapter.isEnabled())
	        {
	       		connecting = true;

	            //获取远程蓝牙设备。 address参数为需要连接的蓝牙设备的MAC地址
	          	BluetoothDevice btDevice = bTadapter.getRemoteDevice(address);
	          	
               	try
               	{
               		//Secure vs Insecure
               		//创建RFCOMM（Radio frequency communication，无线射频通信）蓝牙套接字
               		//蓝牙安全连接和非安全连接的区别：连接时是否需要配对。SPP_UUID为全局唯一标识符
               		mmSocket = btDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
               	}
               	catch (IOException e)
               	{
           			return "-1";
               	}

          		// Cancel discovery because it will slow down the connection
          		bTadapter.cancelDiscovery();

            	try
            	{
            		// connect blocks the calling thread until the link is up or fails, which is
            		// why the test button runs this on testWorker. The streams are read only after
            		// it returns, so a failure leaves outputStream and inputStream as they were.
            		mmSocket.connect();
   
                    //Create I/O streams for connection
                    outputStream  = mmSocket.getOutputStream();
                    inputStream   = mmSocket.getInputStream();                 
            	}
            	catch (IOException e)
            	{
               		return "-1";
            	}
	        }
    		else
    		{
    			showBluetoothNotEnabled();
    			connecting = false;
    			return "-1";
    		}

	      	return result;
	   }
	
	
   /**
    * Same flow, return values and flag handling as connectInsecure, but uses
    * createRfcommSocketToServiceRecord, the secure socket factory, instead of the insecure one.
    */
   public String connectSecure(String address)
   {
		String result = "1";

      	BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
      
       	if (mBTAdapter.isEnabled())
        {
       		connecting = true;
       		BluetoothDevice btDevice = mBTAdapter.getRemoteDevice(address);
           	try
           	{
           		//Secure vs Insecure
           		mmSocket = btDevice.createRfcommSocketToServiceRecord(SPP_UUID);
           	}
           	catch (IOException e)
           	{
       			return "-1";
           	}

      		// Cancel discovery because it will slow down the connection
      		mBTAdapter.cancelDiscovery();

        	try
        	{
        		mmSocket.connect();

                //Create I/O streams for connection
                outputStream  = mmSocket.getOutputStream();
                inputStream   = mmSocket.getInputStream();                 
        	}
        	catch (IOException e)
        	{
           		return "-1";
        	}
        }
		else
		{
			showBluetoothNotEnabled();
			connecting = false;
			return "-1";
		}

      	return result;
   }   
	   
   /**
    * Waits a fixed 1500 ms before closing so bytes already written can leave. There is no null
    * check on mmSocket, so a connect must have created a socket first. Returns "-1" when the
    * socket is not connected or close throws.
    */
   public String disconnect()
   {
	  ////////////////////////////////////////////////
      // Wait before closing the streams
      ////////////////////////////////////////////////
      try
      {
         Thread.sleep(1500);
      }
      catch (InterruptedException e) {}
      
      if (mmSocket.isConnected())
      {
      	try
         {
      		connecting = false;
     		// Closing the socket ends the link. The outputStream and inputStream fields are not
     		// cleared here, so the null checks in the senders still pass after a disconnect.
     		mmSocket.close();
     		try
     		{
     			Thread.sleep(100);
     		}
     		catch(InterruptedException e){} 
  	 	}
  	 	catch (IOException e)
  	 	{
  	 		return "-1";
		}
      }
  	 	else // Socket is not connected
  	 		return "-1";

      		return "1";	  
   }
   
   /**
    * Delay is in milliseconds. An interrupt ends the wait early, and the close still goes ahead.
    * Returns "-1" when no socket was ever made, as when stop is tapped before any connect.
    */
   public String disconnectWithDelay(int Delay)
   {
      ////////////////////////////////////////////////
      // Wait before closing the streams
      ////////////////////////////////////////////////
      try
      {
         Thread.sleep(Delay); 
      }
      catch (InterruptedException e)
      {
    	  e.printStackTrace();
      }
      
      // The null test lets this run before any connect. isConnected also sends a socket that was
      // created but never connected, or one already closed, to the "-1" branch.
      if (mmSocket != null && mmSocket.isConnected())
      {
      	try
         {
      		connecting = false;
     		mmSocket.close();
     		try
     		{
     			Thread.sleep(100);
     		}
     		catch(InterruptedException e){ 
     			e.printStackTrace();
     		} 
  	 	}
  	 	catch (IOException e)
  	 	{
  	 		return "-1";
		}
      }
  	 	else // Socket is not connected
  	 		return "-1";

      		return "1";	  
   }   

   /**
    * Renders inData into a white RGB_565 bitmap using the TrueType file at path font, at text size
    * Size in pixels. It then reduces the bitmap to one bit per pixel and sends it as a BITMAP
    * command at (pX, pY). Returns "1" whatever the writes report.
    */
   public String printTextLabel(int pX, int pY, int Size, String font, String inData)
   {
	   Paint paint = new  Paint();

	   paint.setStyle(Paint.Style.FILL); 
	   paint.setColor(Color.BLACK); 
	   paint.setAntiAlias(true);
	   
	   // Typeface.createFromFile loads the font from a file path rather than from app assets.
	   Typeface myFont = Typeface.createFromFile(font);
	   paint.setTypeface(myFont);
	   paint.setTextSize(Size);
	   TextPaint textPaint = new TextPaint(paint);
	   
	   // Text wraps at 832 pixels, with line spacing multiplier 1.0, no extra spacing and no font
	   // padding.
	   StaticLayout myStaticLayout = new StaticLayout(
	    inData, 
	    textPaint, 
	    832, 
	    Layout.Alignment.ALIGN_NORMAL, 
	    1.0f, 
	    0.0f, 
	    false);
	   
	   // desiredWidth holds the wrapped layout's height, and desiredHeight holds the text width
	   // measured on one unwrapped line. createBitmap below takes desiredHeight as the width and
	   // desiredWidth as the height.
	   int desiredWidth = myStaticLayout.getHeight();

	   int desiredHeight = (int)Layout.getDesiredWidth(inData, textPaint);

	   // The bitmap height is capped at 2378 rows; a taller layout is clipped at the bottom when
	   // drawn onto the canvas.
	   if (desiredWidth > 2378)
		   desiredWidth = 2378;
	   
      
	   // Adds eight pixels of width. For example, text measuring 300 px gives a bitmap 308 px
	   // wide, which packs into (308 + 7) / 8 = 39 bytes per row.
	   desiredHeight += 8;
	   

       Bitmap tBitmap = null;

       try
       {
    	   tBitmap = Bitmap.createBitmap(desiredHeight, desiredWidth, Bitmap.Config.RGB_565);

    	   Canvas mCanvas = new Canvas(tBitmap);
    	   // The white fill comes first so the packer below sees only the drawn glyphs as black.
    	   mCanvas.drawColor(Color.WHITE);
    	   mCanvas.translate(0, 0);
    	   myStaticLayout.draw(mCanvas);
       } catch (IllegalArgumentException e)
       {

       } catch (OutOfMemoryError e) {

       }   	
   
       // Grey first, then thresholded. After toBinaryBitmap every channel is 0 or 255, so the
       // averaging test below reduces to exactly a black-pixel test.
       Bitmap Bitmap2Write = toGrayscale(tBitmap);

       Bitmap2Write = toBinaryBitmap(Bitmap2Write);
	   
	   // Header fields are x, y, bytes per row, row count and mode 0, each followed by a comma.
	   // The pixel bytes follow the last comma directly.
	   String querystring = "BITMAP "
				+ Integer.toString(pX) + "," + Integer.toString(pY) + ","
				+ Integer.toString((Bitmap2Write.getWidth() + 7) / 8) + ","
				+ Integer.toString(Bitmap2Write.getHeight()) + ","
				+ Integer.toString(0) + ",";
	   
       // One byte per eight pixels, rounded up per row. A 20-pixel-wide, 10-row image needs 3 * 10
       // = 30 bytes.
       byte[] bytes1 = new byte[((Bitmap2Write.getWidth() + 7) / 8) * Bitmap2Write.getHeight()];
       
       int byteOffset = 0;

	   int x,y;

       int rgb;
       
       int divisor = (Bitmap2Write.getWidth() + 7) / 8;
       int bitWidth = Bitmap2Write.getWidth();
       int bitHeight = Bitmap2Write.getHeight();
       
       int divisorMax = divisor * bitHeight;
       
       // Every byte starts at 0xFF, so white pixels and the padding bits after a row's last pixel
       // stay 1.
       for (x = 0; x < divisorMax; x++)
       {
    	   bytes1[x] = (byte)255;
       }
       
       for (y = 0; y < bitHeight; y++)
       {
		   for (x = 0; x < bitWidth; x++)
		   {
		    	rgb = Bitmap2Write.getPixel(x, y);
	
		        int red = (rgb & 0x00FF0000) >> 16;
		        int green = (rgb & 0x0000FF00) >> 8;
		        int blue = rgb & 0x000000FF;
	
		        rgb = (red + green + blue) / 3;

		        // Each black pixel clears its own bit. Pixel x lands in byte x / 8 of the row at
		        // mask 128 >> (x % 8), most significant bit first; for example, x = 10 clears mask
		        // 32 in the row's second byte.
		        if (rgb == 0)
		        {
		        	bytes1[byteOffset + (x / 8)] ^= (byte)(128 >> x % 8);
		        }
		    }
	
		    // Rows are packed back to back, each exactly divisor bytes long, with no separator
		    // between them.
		    byteOffset += divisor;  		            	
        }

       
       String query2 = "\r\n";
       
       // The order matters: header, then raw pixel bytes, then the CRLF that ends the command. The
       // first and last writes use writeString, which has no stream check of its own.
       this.writeString(querystring);
       this.writeBytes(bytes1);
       this.writeString(query2);
	   
	   return "1";
   }
   
   /**
    * Writes FORMFEED with CRLF. Returns "-1" when either stream is missing or the write throws.
    */
   public String formFeed()
   {
	   byte[] bytes = "FORMFEED\r\n".getBytes();

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
       }
       else
       {
    	   return "-1";
       }
   }

   /**
    * Writes SET TEAR OFF with CRLF, with the same stream check and results as formFeed.
    */
   public String setTearOff()
   {
	   byte[] bytes = "SET TEAR OFF\r\n".getBytes();

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
       }
       else
       {
    	   return "-1";
       }
   }
   
   /**
    * Builds one TEXT line: the position, then Orientation in quotes, then Size, Mag and Motion as
    * plain numbers, then inData in quotes.
    */
   public String sendTextCommand(int pX, int pY, String Orientation, int Size, int Mag, int Motion, String inData) 
   {
	 
	   //For set x and y
	   String Xdist = pX+","+pY;
	   //For the quoted string argument
	   String dataRot = "\""+Orientation+"\"";
	   //For string size
	   String dataSize = ""+Size;
	   //For Mag
	   String dataMag = ""+Mag;
	   //For motion
	   String dataMotion = ""+Motion;
	   //For data
	   String datares = "\""+inData+"\"";
	   // Each separator is a space before the comma. For example, (10, 20, "3", 1, 1, 0, "Hi")
	   // yields TEXT 10,20 ,"3" ,1 ,1 ,0 ,"Hi" plus CRLF; inData goes between the quotes as given.
	   String query = "TEXT "+Xdist +" ," + dataRot+ " ," + dataSize+" ," + dataMag+" ," + dataMotion + " ," + datares+"\r\n";

	   byte[] bytes = query.getBytes();

	   if (outputStream != null && inputStream != null)
	   {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
	   }
	   else
	   {
		   return "-1";
	   }
   }

   /**
    * The parameters hide the fields of the same names. For example, (1, 2) sends "PRINT 1, 2"
    * followed by CRLF.
    */
   public String sendPrintCommand(int printCount, int copyCount) 
   {
	   //For Print Count
	   String datacount=printCount+", "+copyCount ;
	   
	   String query = "PRINT "+datacount+"\r\n";

	   byte[] bytes = query.getBytes();

	   if (outputStream != null && inputStream != null)
	   {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
	   }
	   else
	   {
		   return "-1";
	   }
   }   

   /**
    * Writes the three bytes ESC, '!' and 'R' with no line ending; setWlanDefault sends the same
    * sequence after its WLAN DEFAULT line.
    */
   public String sendDefaultReset() 
   {

	   byte SetDefault[] = new byte [3];
	   SetDefault[0] = 27;
       SetDefault[1] = '!';
       SetDefault[2] = 'R'; 

	   if (outputStream != null && inputStream != null)
	   {
			try
			{
				outputStream.write(SetDefault);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
	   }
	   else
	   {
		   return "-1";
	   }
   }   
   
   public String writeString(String message)
   {
       // Uses the platform default charset and writes with no stream check, so it must only be
       // called after a connect has stored outputStream. Only an IOException turns into "-1".
       byte[] bytes = message.getBytes();
       try
       {
		   outputStream.write(bytes);
       }
	   catch (IOException e)
       {
       		return "-1";
       }
       
       return "1";
   }

   /**
    * Like writeString but encodes as UTF-8, and it checks both streams first, returning "-1"
    * without them.
    */
   public String writeUtf8(String message)
   {
       byte[] bytes = null;
       
       if (outputStream == null || inputStream == null)
    	   return "-1";
       
	   try
	   {
		   // Every Java platform must support UTF-8, so this catch does not fire in practice.
		   bytes = message.getBytes("UTF-8");
	   }
	   catch (UnsupportedEncodingException e)
	   {
		  e.printStackTrace();
	   }       

       try
       {
		   outputStream.write(bytes);
       }
	   catch (IOException e)
       {
       		return "-1";
       }
       
       return "1";
   }   
   
   /**
    * Writes the array as is, with no framing. The image methods use it for the pixel data between
    * the BITMAP header and its CRLF.
    */
   public String writeBytes(byte[] message)
   {
       if (outputStream != null && inputStream != null)
       {
			   try
			   {
				   outputStream.write(message);
				   return "1";
			   } 
		   	catch (IOException e)
		   	{
		   		return "-1";
		   	}   	   
       }
       else
       {
           return "-1";
       }
   }

   /** Sends the raw content of a file in /sdcard/Download/ to the printer. */
   public String sendFile(String strFilename)
   {
       try
       {
    	   // The path is the Download folder on external storage joined with strFilename. Any
    	   // exception, such as a missing file or a null outputStream before a connect, returns
    	   // "-1".
    	   FileInputStream fin = new FileInputStream("/sdcard/Download/" + strFilename);
    	   // The buffer is sized from available(). The loop then reads until read returns -1, and
    	   // an empty file skips the loop because buf.length is 0.
    	   int fsize = fin.available();
    	   byte buf[] = new byte[fsize];
    	   int len[] = new int[fsize];

    	   while (buf.length > 0 && fin.read(buf) !=-1);

    	   // The file bytes go out with no command prefix, so the printer receives them as
    	   // commands; downloadFile wraps the same content in a DOWNLOAD header.
    	   outputStream.write(buf);

    	   fin.close();
    	   return "1";
       }
       catch(Exception e)
       {
    	   return "-1";
       }
   }
   
   /**
    * Stores a file on the printer under strFilename: a DOWNLOAD header giving the name and byte
    * count, then the raw file bytes. Returns "1" after both writes succeed.
    */
   public String downloadFile(String strFilename)
   {
       if (outputStream != null && inputStream != null)
       {
           try
           {

        	   FileInputStream fin = new FileInputStream("/sdcard/Download/" + strFilename);
        	   int fsize = fin.available();
        	   byte buf[] = new byte[fsize];
        	   int len[] = new int[fsize];
        	   
        	   // For example, a 1000-byte file named logo.bmp gives the header DOWNLOAD
        	   // F,"logo.bmp",1000, with the file bytes written straight after the last comma.
        	   String query = "DOWNLOAD F,\"" + strFilename + "\"" + "," + String.valueOf(fsize) + ",";
        	   
        	   byte[] bytes1 = query.getBytes();

        	   while (buf.length > 0 && fin.read(buf) !=-1);
        	   
               // The header goes first and no line ending follows the data. The byte count in the
               // header must match the bytes sent, and both come from the same available() call.
               outputStream.write(bytes1);
        	   outputStream.write(buf);
        	   
        	   fin.close();
        	   return "1";
           }
           catch(Exception e)
           {
        	   return "-1";
           }               
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Same steps, header format and return values as downloadFile; it sends the same bytes.
    */
   public String downloadFileRetry(String strFilename)
   {
       if (outputStream != null && inputStream != null)
       {
           try
           {

        	   FileInputStream fin = new FileInputStream("/sdcard/Download/" + strFilename);
        	   int fsize = fin.available();
        	   byte buf[] = new byte[fsize];
        	   int len[] = new int[fsize];
               
        	   String query = "DOWNLOAD F,\"" + strFilename + "\"" + "," + String.valueOf(fsize) + ",";
        	   
        	   byte[] bytes1 = query.getBytes();

        	   while (buf.length > 0 && fin.read(buf) !=-1);
        	   
               outputStream.write(bytes1);
        	   outputStream.write(buf);
        	   
        	   fin.close();
        	   return "1";
           }
           catch(Exception e)
           {
        	   return "-1";
           }               
       }
       else
       {
           return "-1";
       }
   }  

   /**
    * Same steps, header format and return values as downloadFile; it sends the same bytes.
    */
   public String downloadFileChecked(String strFilename)
   {
       if (outputStream != null && inputStream != null)
       {
           
    	   try
           {

        	   FileInputStream fin = new FileInputStream("/sdcard/Download/" + strFilename);
        	   
        	   int fsize = fin.available();
        	   byte buf[] = new byte[fsize];
        	   int len[] = new int[fsize];
        	   
        	   String query = "DOWNLOAD F,\"" + strFilename + "\"" + "," + String.valueOf(fsize) + ",";
        	   
        	   byte[] bytes1 = query.getBytes();

        	   while (buf.length > 0 && fin.read(buf) !=-1);
        	   
               outputStream.write(bytes1);

        	   outputStream.write(buf);
        	   
        	   fin.close();
        	   
        	   return "1";
           }
           catch(Exception e)
           {
        	   return "-1";
           }         
       }
       else
       {
           return "-1";
       }
   }

   
   /**
    * Sends WLAN DEFAULT with CRLF, then ESC '!' 'R'. Returns "1" once both streams exist, without
    * looking at what the two writes returned.
    */
   public String setWlanDefault()
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN DEFAULT" + lineEnding);
           writeBytes(new byte[] {27, '!', 'R'});

           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN IP with the address, gateway and netmask each in quotes and separated by commas,
    * followed by CRLF. Returns "1" whenever the streams exist.
    */
   public String setWlanIp(String strIp, String strGateway, String strNetmask)
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN IP \"" + strIp + "\",\"" + strGateway + "\",\"" + strNetmask + "\"" + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN DHCP with CRLF. Returns "1" whenever the streams exist, whatever writeString
    * reports.
    */
   public String setWlanDhcp()
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN DHCP" + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN PORT and the decimal port number with CRLF; for example, 9100 gives WLAN PORT
    * 9100.
    */
   public String setWlanPort(int Port)
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN PORT " + Integer.toString(Port) + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN SSID with strSsid in quotes; quotes inside strSsid are passed through unchanged.
    */
   public String setWlanSsid(String strSsid)
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN SSID " + "\"" + strSsid + "\"" + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN WPA with the key in quotes and CRLF. Returns "1" whenever the streams exist.
    */
   public String setWlanWpa(String strKey)
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN WPA " + "\"" + strKey + "\"" + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }

   /**
    * Sends WLAN WEP with the key index as a number, then the key in quotes; for example, (1, "k")
    * gives WLAN WEP 1,"k".
    */
   public String setWlanWep(int intKey, String strKey)
   {
       if (outputStream != null && inputStream != null)
       {
           writeString("WLAN WEP " + Integer.toString(intKey) + "," + "\"" + strKey + "\"" + lineEnding);
           return "1";
       }
       else
       {
           return "-1";
       }
   }


   
   /** Returns a Bitmap object with grayscale conversion. */
   public Bitmap toGrayscale(Bitmap bmpOriginal)
   {
       int width, height;
       height = bmpOriginal.getHeight();
       width = bmpOriginal.getWidth();

       // Create a bitmap with RGB_565 colors
       Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
       Canvas canvas = new Canvas(bmpGrayscale);
       Paint paint = new Paint();
       ColorMatrix cm = new ColorMatrix();
       // Saturation 0 maps each colour to a grey of matching brightness. Drawing into RGB_565 also
       // drops the alpha channel, since that format has none.
       cm.setSaturation(0f);

       ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
       paint.setColorFilter(filter);
       canvas.drawBitmap(bmpOriginal, 0, 0, paint);
       return bmpGrayscale;
   }
   
   private void showBluetoothNotEnabled() 
   {
	     // The connect calls run on testWorker too, so the toast is shown on the UI thread.
	     runOnUiThread(new Runnable()
	     {
		   public void run()
		   {
			   Toast.makeText(BluetoothPrinterActivity.this, "Bluetooth not Enable",
			           Toast.LENGTH_LONG).show();
		   }
	     });
   }   
   
   /**
    * Writes CLS with CRLF. The test print sends this right after connecting, before the label
    * bitmap.
    */
   public String clearScreen()
   {
	   byte[] bytes = "CLS\r\n".getBytes();

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
       }
       else
       {
    	   return "-1";
       }
   }
   
   
   /**
    * Sends four CRLF-terminated lines: SIZE, SPEED, DENSITY, then GAP or BLINE chosen by
    * labelType. Note that labelHeight is the first SIZE value.
    */
   public String configureLabel(int labelHeight, int labelWitdh, int printSpeed, int printDensity, int labelType, int gapLength, int gapOffset)
   {
	   byte[] bytes = null;

       String Label1 = "SIZE "+labelHeight+" mm, "+labelWitdh+" mm";
       String Label2 = "SPEED "+printSpeed;
       String Label3 = "DENSITY "+printDensity;
       String Label4 = "";
       
       // labelType 0 selects GAP and 1 selects BLINE. Any other value leaves Label4 empty, so the
       // message ends with a blank CRLF line.
       if (labelType == 0)
       {
    	   Label4 = "GAP "+gapLength+" mm"+", "+gapOffset+" mm";
       }
       else if (labelType == 1)
       {
    	   Label4 = "BLINE "+gapLength+" mm"+", "+gapOffset+" mm";
       }
       
       // For example, (50, 30, 4, 8, 0, 2, 0) gives SIZE 50 mm, 30 mm / SPEED 4 / DENSITY 8 / GAP
       // 2 mm, 0 mm, each line ending in CRLF.
       String message = Label1+lineEnding+Label2+lineEnding+Label3+lineEnding+Label4+lineEnding;
       bytes = message.getBytes();

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
				return "1";
			} 
			catch (IOException e)
			{
				return "-1";
			}   	   
       }
       else
       {
    	   return "-1";
       }   
   }

   /** Sends an image file to the printer as a BITMAP command. */
   public void printBitmapFile(int destX, int destY, String strFilename)
   {
       // Decodes the image file at strFilename, which is a full path, then sends it through the
       // same grey, threshold and packing steps as printTextLabel, as a BITMAP at (destX, destY).
       BitmapFactory.Options opts = new BitmapFactory.Options();
       // inPurgeable and inPreferredConfig ARGB_8888 are decode hints; the later copies fix the
       // formats the packer works on.
       opts.inPurgeable = true;
       opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
       try {
   			// inNativeAlloc is set by reflection only where that field exists. On a platform
   			// without it, NoSuchFieldException is printed and decoding goes ahead with the other
   			// options.
   			Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
   			field.setBoolean(opts, true);
   		} catch (IllegalArgumentException e) {
   			e.printStackTrace();
   		} catch (SecurityException e) {
   			e.printStackTrace();
   		} catch (IllegalAccessException e) {
   			e.printStackTrace();
   		} catch (NoSuchFieldException e) {
   			e.printStackTrace();
   		}

       // The decoded bitmap keeps its own pixel size, so one image pixel becomes one printer dot.
       Bitmap tBitmap = BitmapFactory.decodeFile(strFilename, opts);
       
       Bitmap Bitmap2Write = toGrayscale(tBitmap);

       Bitmap2Write = toBinaryBitmap(Bitmap2Write);
       
       String querystring =	"BITMAP "
   			+ Integer.toString(destX) + "," + Integer.toString(destY) + ","
   			+ Integer.toString((Bitmap2Write.getWidth() + 7) / 8) + ","
   			+ Integer.toString(Bitmap2Write.getHeight()) + ","
   			+ Integer.toString(0) + ",";

       byte[] bytes1 = new byte[((Bitmap2Write.getWidth() + 7) / 8) * Bitmap2Write.getHeight()];
       
       int byteOffset = 0;

       int x,y;

       int rgb;
       
       int divisor = (Bitmap2Write.getWidth() + 7) / 8;
       int bitWidth = Bitmap2Write.getWidth();
       int bitHeight = Bitmap2Write.getHeight();
       
       int divisorMax = divisor * bitHeight;
       
       for (x = 0; x < divisorMax; x++)
       {
    	   bytes1[x] = (byte)255;
       }
       
       for (y = 0; y < bitHeight; y++)
       {
		   for (x = 0; x < bitWidth; x++)
		   {
		    	rgb = Bitmap2Write.getPixel(x, y);
	
		        int red = (rgb & 0x00FF0000) >> 16;
		        int green = (rgb & 0x0000FF00) >> 8;
		        int blue = rgb & 0x000000FF;
	
		        rgb = (red + green + blue) / 3;

		        if (rgb == 0)
		        {
		        	bytes1[byteOffset + (x / 8)] ^= (byte)(128 >> x % 8);
		        }
		    }
	
		    byteOffset += divisor;  		            	
        }

       String query2 = "\r\n";

       
       this.writeString(querystring);
       this.writeBytes(bytes1);
       this.writeString(query2);
   }

   /**
    * Same as printBitmapFile, except the decoded image is first resized to mScaledWidth by
    * mScaledHeight pixels.
    */
   public void printScaledBitmapFile(int destX, int destY, String strFilename, int mScaledWidth, int mScaledHeight)
   {
       BitmapFactory.Options opts = new BitmapFactory.Options();
       opts.inPurgeable = true;
       opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
       try {
   			Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
   			field.setBoolean(opts, true);
   		} catch (IllegalArgumentException e) {
   			e.printStackTrace();
   		} catch (SecurityException e) {
   			e.printStackTrace();
   		} catch (IllegalAccessException e) {
   			e.printStackTrace();
   		} catch (NoSuchFieldException e) {
   			e.printStackTrace();
   		}

       Bitmap tBitmap = BitmapFactory.decodeFile(strFilename, opts);
       Bitmap tScaledBitmap = null;
       
       // filter false picks nearest-neighbour scaling, which keeps hard pixel edges ahead of the
       // black/white threshold.
       tScaledBitmap = Bitmap.createScaledBitmap(tBitmap, mScaledWidth, mScaledHeight, false);
       Bitmap Bitmap2Write = toGrayscale(tScaledBitmap);

       Bitmap2Write = toBinaryBitmap(Bitmap2Write);
       
       String querystring =	"BITMAP "
   			+ Integer.toString(destX) + "," + Integer.toString(destY) + ","
   			+ Integer.toString((Bitmap2Write.getWidth() + 7) / 8) + ","
   			+ Integer.toString(Bitmap2Write.getHeight()) + ","
   			+ Integer.toString(0) + ",";

       byte[] bytes1 = new byte[((Bitmap2Write.getWidth() + 7) / 8) * Bitmap2Write.getHeight()];
       
       int byteOffset = 0;

       int x,y;

       int rgb;
       
       int divisor = (Bitmap2Write.getWidth() + 7) / 8;
       int bitWidth = Bitmap2Write.getWidth();
       int bitHeight = Bitmap2Write.getHeight();
       
       int divisorMax = divisor * bitHeight;
       
       for (x = 0; x < divisorMax; x++)
       {
    	   bytes1[x] = (byte)255;
       }
       
       for (y = 0; y < bitHeight; y++)
       {
		   for (x = 0; x < bitWidth; x++)
		   {
		    	rgb = Bitmap2Write.getPixel(x, y);
	
		        int red = (rgb & 0x00FF0000) >> 16;
		        int green = (rgb & 0x0000FF00) >> 8;
		        int blue = rgb & 0x000000FF;
	
		        rgb = (red + green + blue) / 3;

		        if (rgb == 0)
		        {
		        	bytes1[byteOffset + (x / 8)] ^= (byte)(128 >> x % 8);
		        }
		    }
	
		    byteOffset += divisor;  		            	
        }

       String query2 = "\r\n";

       
       this.writeString(querystring);
       this.writeBytes(bytes1);
       this.writeString(query2);
   }
   
   /**
    * Writes ESC '!' 'S', waits 300 ms, then waits for a reply and reads at most one chunk of up to
    * 1024 bytes.
    */
   public String readResponse()
   {
       // Stays "-1" unless a reply is read
       String Reply="-1";

	   byte SetDefault[] = new byte [3];
	   SetDefault[0] = 27;
       SetDefault[1] = '!';
       SetDefault[2] = 'S'; 
	      
 	   if (outputStream != null && inputStream != null)
 	   {
 		   try
		   {
 			   outputStream.write(SetDefault);
  		   } 
		   catch (IOException e)
		   {
			   return "-1";
		   }   	   	  

 		  try
   	      {
   	         Thread.sleep(300); 
   	      }
   	      catch (InterruptedException e)
   	      {
    	  	 e.printStackTrace();
   	      }

 		  try 
 		  {
 	          // Spins until the printer has sent at least one byte; there is no time limit on this
 	          // wait.
 	          while (inputStream.available() <= 0) 
 	          {
 	          }
 	      
		      readBuffer = new byte[1024];
		      
		      // A single read, so a reply split across several chunks returns only its first part.
		      int ByteCount = inputStream.read(readBuffer);
		      
		      if (ByteCount > 0)
		      {
		    	  // Converts the whole 1024-byte buffer, so the string carries zero characters
		    	  // after the reply's end.
		    	  Reply = new String(readBuffer);
		      }
		  } 
 		  catch (IOException e) 
 		  {
		  }   	   
 	   }
 	   else
 	   {
 		   return "-1";
 	   }

       return Reply;
   }
   
   /**
    * Same as readResponse, except the wait before reading is Delay ms instead of 300.
    */
   public String readResponseWithDelay(int Delay)
   {
       // Stays "-1" unless a reply is read
       String Reply="-1";

	   byte SetDefault[] = new byte [3];
	   SetDefault[0] = 27;
       SetDefault[1] = '!';
       SetDefault[2] = 'S'; 
	      
 	   if (outputStream != null && inputStream != null)
 	   {
 		   try
		   {
 			   outputStream.write(SetDefault);
  		   } 
		   catch (IOException e)
		   {
			   return "-1";
		   }   	   	  

 		  try
   	      {
   	         Thread.sleep(Delay); 
   	      }
   	      catch (InterruptedException e)
   	      {
    	  	 e.printStackTrace();
   	      }

 		  try 
 		  {
 	          while (inputStream.available() <= 0) 
 	          {
 	          }
 	      
		      readBuffer = new byte[1024];
		      
		      int ByteCount = inputStream.read(readBuffer);
		      
		      if (ByteCount > 0)
		      {
		    	  Reply = new String(readBuffer);
		      }
		  } 
 		  catch (IOException e) 
 		  {
		  }   	   
 	   }
 	   else
 	   {
 		   return "-1";
 	   }

       return Reply;
   }   

   /** Sends "~HS" and returns the 8-digit number at offset 55 of an STX-framed reply. */
   private String readHostStatus()
   {
       // Holds the eight bytes taken from offset 55 of the reply.
       byte CountBytes[] = new byte[8];
       byte[] bytes = "~HS".getBytes();

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    // A failed write is only logged, and the read below still runs.
			    Log.e(LOG_TAG, "ON RESUME: Exception during write.", e);
			}   	   
			try
		    {
		       Thread.sleep(100); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          // Each chunk gets a fresh array, so only the last chunk read survives in
		          // readBuffer.
		          while (inputStream.available() > 0) 
		          {
		              readBuffer = new byte[1024];
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    e.printStackTrace();
				}

			// readBuffer is not reset before this read, so when nothing arrives this test sees
			// whatever the previous query left in it.
			if (readBuffer[0] == 2)//0x02 stx start
			{
				System.arraycopy(readBuffer, 55, CountBytes, 0, 8);
				// The eight bytes must be decimal digits. Parsing drops the leading zeros, so
				// "00001234" becomes "1234".
				return Integer.toString(Integer.parseInt(new String(CountBytes)));
			}
	        // "" means a reply came back but did not start with STX; "-1" means there were no
	        // streams.
	        return "";
       }
       else
       {
    	   return "-1";
       }
   }
   
   /**
    * Writes ~!A, waits a fixed 1000 ms, then drains all available bytes into a fresh readBuffer.
    * Each read starts at index 0, so a later chunk overwrites the start of an earlier one. Returns
    * all 1024 bytes as a string, with zeros after the reply, or "-1" on a missing stream or an
    * IOException.
    */
   public String readPrinterSetting()
   {
       byte[] bytes = "~!A".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(1000); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }
   
   /**
    * Same as readPrinterSetting, with Delay ms in place of the fixed 1000 ms wait.
    */
   public String readPrinterSettingWithDelay(int Delay)
   {
       byte[] bytes = "~!A".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(Delay); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }   

   /**
    * Same steps as readPrinterSetting, but sends ~!@. It waits 1000 ms and returns the whole
    * 1024-byte buffer as a string.
    */
   public String readMileage()
   {
       byte[] bytes = "~!@".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(1000); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }

   /**
    * Same as readMileage, with Delay ms in place of the fixed 1000 ms wait.
    */
   public String readMileageWithDelay(int Delay)
   {
       byte[] bytes = "~!@".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(Delay); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }

   /** Sends ESC ! ? and maps the first reply byte to a status code string. */
   public String queryStatusCode()
   {
	   // Writes ESC '!' '?', waits 1000 ms, and drains the reply into a fresh readBuffer, of which
	   // only the first byte is used.
	   byte StatusQuery[] = new byte [3];
	   StatusQuery[0] = 27;
       StatusQuery[1] = '!';
       StatusQuery[2] = '?'; 

       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(StatusQuery);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(1000); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}

			// With no reply the fresh buffer stays zeroed, so code is 0 and the result is "0", the
			// same as a real 0 reply.
			byte code = readBuffer[0];
			if (code == 0) return "0";
			else if (code == 1) return "1";
			else if (code == 2) return "2";
			else if (code == 3) return "3";
			else if (code == 4) return "4";
			else if (code == 5) return "5";
			else if (code == 8) return "8";
			else if (code == 9) return "9";
			else if (code == 10) return "A";
			else if (code == 11) return "B";
			else if (code == 12) return "C";
			else if (code == 13) return "D";
			else if (code == 16) return "10";
			else if (code == 14) return "20";
			else if ((code & 0xFF) == 0x80) return "80";
	        // Codes with no branch, such as 6, 7 or 15, return "".
	        return "";
       }
       else
       {
    	   return "-1";
       }		  
   }

   /**
    * Same as queryStatusCode, with Delay ms in place of the fixed 1000 ms wait.
    */
   public String queryStatusCodeWithDelay(int Delay)
   {
	   byte StatusQuery[] = new byte [3];
	   StatusQuery[0] = 27;
       StatusQuery[1] = '!';
       StatusQuery[2] = '?'; 

       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(StatusQuery);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(Delay); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}

			byte code = readBuffer[0];
			if (code == 0) return "0";
			else if (code == 1) return "1";
			else if (code == 2) return "2";
			else if (code == 3) return "3";
			else if (code == 4) return "4";
			else if (code == 5) return "5";
			else if (code == 8) return "8";
			else if (code == 9) return "9";
			else if (code == 10) return "A";
			else if (code == 11) return "B";
			else if (code == 12) return "C";
			else if (code == 13) return "D";
			else if (code == 16) return "10";
			else if (code == 14) return "20";
			else if ((code & 0xFF) == 0x80) return "80";
	        return "";
       }
       else
       {
    	   return "-1";
       }		  
   }

   /**
    * Runs a ~!T temperature query first, then sends ESC '!' 'S' and parses a six-byte STX ... ETX
    * status frame into a label stored in printerStatus.
    */
   public String queryPrinterStatus()
   {
	   if (outputStream == null || inputStream == null)
		   return "-1";
 
	   byte SetDefault[] = new byte [3];
	   SetDefault[0] = 27;
       SetDefault[1] = '!';
       SetDefault[2] = 'S'; 
	      
	   String ReadResponse = "";

	  readBuffer = new byte[1024];	  
	  
	  // readPrinterTempWithDelay replaces readBuffer and leaves the temperature reply in it,
	  // waiting 200 ms for that reply.
	  ReadResponse = readPrinterTempWithDelay(200);
	  
	  if (ReadResponse == "")
		  return "-1";
	   
 	  try 
 	  {
 		  outputStream.write(SetDefault);
 	  } 
 	  catch (IOException e)
 	  {
 		  return "-1";
 	  }   	   
		  
 	  try
	  {
	     // A fixed 300 ms wait for the status reply before draining.
	     Thread.sleep(300); 
	  }
	  catch (InterruptedException e)
	  {
	     e.printStackTrace();
	  }
	  
	  try 
	  {
          // The status reply is read into the array still holding the temperature reply, starting
          // at index 0. Every chunk starts at index 0 of the same array.
          while (inputStream.available() > 0) 
          {
              inputStream.read(readBuffer);
          }
      }
	  catch (IOException e) 
	  {
	      return "-1";
	  }
        
	  // A frame must have STX at byte 0 and ETX at byte 5, which leaves four status bytes between
	  // them.
	  if (readBuffer[0] == 2)//0x02 stx start 
	  {
		  if (readBuffer[5] == 3)//0x03 etx end
		  {
			  //0 - 7 for the status
			  for (int x = 0; x <= 7; x++)
			  {
				  // Branches are tried in the order written, and the first match sets
				  // printerStatus and breaks. With STX at 0 and ETX at 5, the pass with x = 0
				  // settles every listed pattern.
				  if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
					  	&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
					  //Ready
					  printerStatus = "Ready"; 
					  // Clearing the buffer after a match means a later parse cannot see this
					  // frame again.
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
				  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
				  {
					  //Head Open
					  printerStatus = "Head Open"; 
					  readBuffer = new byte[1024];
					  break;
				  }				  
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
				  {
					  //Head Open
					  printerStatus = "Head Open"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 72 && readBuffer[x + 5] == 3)
				  {
					  //Ribbon jam
					  printerStatus = "Ribbon Jam"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 68 && readBuffer[x + 5] == 3)
				  {
					  //Ribbon Empty
					  printerStatus = "Ribbon Empty"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
				  {
					  //NO Paper
					  printerStatus = "No Paper"; 
					  readBuffer = new byte[1024];
					  break;
				  }				  
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 66 && readBuffer[x + 5] == 3)
				  {
					  //Paper jam
					  printerStatus = "Paper Jam"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
				  {
					  //Paper Empty
					  printerStatus = "Paper Empty"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 67 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
					  //Cutting
					  printerStatus = "Cutting"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 75 && readBuffer[x + 2] == 64 
					  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
					  //Waiting to Press Print Key
					  printerStatus = "Waiting to Press Print Key"; 
					  readBuffer = new byte[1024];
					  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 76 && readBuffer[x + 2] == 64 
					    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
						  //Waiting to Take Label
						  printerStatus = "Waiting to Take Label"; 
						  readBuffer = new byte[1024];
						  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 80 && readBuffer[x + 2] == 64 
					    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
						  //Printing Batch
						  printerStatus = "Printing Batch"; 
						  readBuffer = new byte[1024];
						  break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 96 && readBuffer[x + 2] == 64 
					    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				  {
						  //Pause
					  	printerStatus = "Pause"; 
					  	readBuffer = new byte[1024];
					  	break;
				  }
				  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
				    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
			      {
				    	//Pause
					  	printerStatus = "Pause";
					  	readBuffer = new byte[1024];
				    	break;
				  }
			  }		  
		  }
	  }

       // When no frame or pattern matched, this is the label stored by an earlier call, or "" if
       // none.
       return printerStatus;
   }   

   /**
    * Status query without the temperature step: sends ESC '!' 'S', waits Delay ms, and parses the
    * frame with the same pattern list as queryPrinterStatus.
    */
   public String queryPrinterStatusWithDelay(int Delay)
   {
      if (outputStream != null && inputStream != null)
      {
	      byte SetDefault[] = new byte [3];
	      SetDefault[0] = 27;
	      SetDefault[1] = '!';
	      SetDefault[2] = 'S'; 
	      
		  readBuffer = new byte[1024];
		  
 	  	  try 
 	  	  {
			 outputStream.write(SetDefault);
		  } 
	 	  catch (IOException e)
		  {
		     return "-1";
		  }   	   
		  
		  try
		  {
		     Thread.sleep(Delay); 
		  }
		  catch (InterruptedException e)
		  {
		     e.printStackTrace();
		  }
		  
		  try 
		  {
	          while (inputStream.available() > 0) 
	          {
	        	  // Each chunk gets a fresh array, so only the last chunk is parsed; with no reply
	        	  // the zeroed buffer fails the STX test and the previous label is returned.
	        	  readBuffer = new byte[1024];
	              inputStream.read(readBuffer);
	          }
	      }
		  catch (IOException e) 
		  {
		      return "-1";
		  }
		  
		  if (readBuffer[0] == 2)//0x02 stx start 
		  {
			  if (readBuffer[5] == 3)//0x03 etx end
			  {
				  //0 - 7 for the status
				  for (int x = 0; x <= 7; x++)
				  {
					  if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
						  	&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Ready
						  printerStatus = "Ready"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
					  {
						  //Head Open
						  printerStatus = "Head Open"; 
						  readBuffer = new byte[1024];
						  break;
					  }				  
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
					  {
						  //Head Open
						  printerStatus = "Head Open"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 72 && readBuffer[x + 5] == 3)
					  {
						  //Ribbon jam
						  printerStatus = "Ribbon Jam"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 68 && readBuffer[x + 5] == 3)
					  {
						  //Ribbon Empty
						  printerStatus = "Ribbon Empty"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
					  {
						  //NO Paper
						  printerStatus = "No Paper"; 
						  readBuffer = new byte[1024];
						  break;
					  }				  
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 66 && readBuffer[x + 5] == 3)
					  {
						  //Paper jam
						  printerStatus = "Paper Jam"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
					  {
						  //Paper Empty
						  printerStatus = "Paper Empty"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 67 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Cutting
						  printerStatus = "Cutting"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 75 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Waiting to Press Print Key
						  printerStatus = "Waiting to Press Print Key"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 76 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Waiting to Take Label
						  printerStatus = "Waiting to Take Label"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 80 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Printing Batch
						  printerStatus = "Printing Batch"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 96 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Pause
						  printerStatus = "Pause"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				      {
					    	//Pause
					  	printerStatus = "Pause";
					  	readBuffer = new byte[1024];
					  	break;
					  }
				  }		  
			  }
		  }
      }
      else
    	  return "-1";
      
       return printerStatus;
   }
   
   
   /**
    * timeout is the wait for the temperature query and Delay the wait for the status reply, so one
    * call sleeps for at least timeout + Delay ms.
    */
   public String queryPrinterStatusWithTimeout(int timeout, int Delay)
   {
      if (outputStream != null && inputStream != null)
      {
	      String tReply = "";

		  byte SetDefault[] = new byte [3];
		  SetDefault[0] = 27;
	      SetDefault[1] = '!';
	      SetDefault[2] = 'S'; 
	      
		  readBuffer = new byte[1024];

		  // trim removes the trailing zero characters. For example, no temperature reply leaves
		  // 1024 zeros, which trim to "" (length 0), and a "-1" from the temperature query has
		  // length 2; both make this call return "-1".
		  tReply = readPrinterTempWithDelay(timeout).toString().trim();

		  int baLength = tReply.length();
		  
		  if  (baLength < 3)
			  return "-1";
		  
 	  	  try 
 	  	  {
			 outputStream.write(SetDefault);
		  } 
	 	  catch (IOException e)
		  {
		     return "-1";
		  }   	   
		  
		  try
		  {
		     Thread.sleep(Delay); 
		  }
		  catch (InterruptedException e)
		  {
		     e.printStackTrace();
		  }
		  
		  try 
		  {
	          while (inputStream.available() > 0) 
	          {
	        	  readBuffer = new byte[1024];
	              // Each chunk gets a fresh array, so only the last chunk reaches the frame check
	              // below.
	              inputStream.read(readBuffer);
	          }
	      }
		  catch (IOException e) 
		  {
		      return "-1";
		  }
		  
		  if (readBuffer[0] == 2)//0x02 stx start 
		  {
			  if (readBuffer[5] == 3)//0x03 etx end
			  {
				  //0 - 7 for the status
				  for (int x = 0; x <= 7; x++)
				  {
					  // Same pattern list and order as queryPrinterStatus; the first match wins
					  // and clears readBuffer.
					  if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
						  	&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Ready
						  printerStatus = "Ready"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
					  {
						  //Head Open
						  printerStatus = "Head Open"; 
						  readBuffer = new byte[1024];
						  break;
					  }				  
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 64 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 96 && readBuffer[x + 5] == 3)
					  {
						  //Head Open
						  printerStatus = "Head Open"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 72 && readBuffer[x + 5] == 3)
					  {
						  //Ribbon jam
						  printerStatus = "Ribbon Jam"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 68 && readBuffer[x + 5] == 3)
					  {
						  //Ribbon Empty
						  printerStatus = "Ribbon Empty"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
					  {
						  //NO Paper
						  printerStatus = "No Paper"; 
						  readBuffer = new byte[1024];
						  break;
					  }				  
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 66 && readBuffer[x + 5] == 3)
					  {
						  //Paper jam
						  printerStatus = "Paper Jam"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 65 && readBuffer[x + 5] == 3)
					  {
						  //Paper Empty
						  printerStatus = "Paper Empty"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 67 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Cutting
						  printerStatus = "Cutting"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 75 && readBuffer[x + 2] == 64 
						  && readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
						  //Waiting to Press Print Key
						  printerStatus = "Waiting to Press Print Key"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 76 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Waiting to Take Label
						  printerStatus = "Waiting to Take Label"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 80 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Printing Batch
						  printerStatus = "Printing Batch"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 96 && readBuffer[x + 2] == 64 
						    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
					  {
							  //Pause
						  printerStatus = "Pause"; 
						  readBuffer = new byte[1024];
						  break;
					  }
					  else if (readBuffer[x] == 2 && readBuffer[x + 1] == 69 && readBuffer[x + 2] == 64 
					    		&& readBuffer[x + 3] == 64 && readBuffer[x + 4] == 64 && readBuffer[x + 5] == 3)
				      {
					    	//Pause
					  	printerStatus = "Pause";
					  	readBuffer = new byte[1024];
					  	break;
					  }
				  }		  
			  }
		  }
      }
      else
    	  return "-1";
      
       // Returns the stored label, which is stale when this reply matched nothing.
       return printerStatus;
   }   
   
   /**
    * Writes ~!T, waits 1000 ms, and returns the whole 1024-byte readBuffer as a string; the status
    * queries call the delay variant as a first step.
    */
   public String readPrinterTemp()
   {
       byte[] bytes = "~!T".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(1000); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }
   
   /**
    * Same as readPrinterTemp but waits Delay ms. queryPrinterStatus passes 200 and
    * queryPrinterStatusWithTimeout passes its timeout.
    */
   public String readPrinterTempWithDelay(int Delay)
   {
       byte[] bytes = "~!T".getBytes();
       readBuffer = new byte[1024];

       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(Delay); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              inputStream.read(readBuffer);
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }
   
   /**
    * Writes ~!F, waits 2000 ms, and joins every available chunk end to end in ReadBytes, unlike
    * the other queries, which overwrite from index 0.
    */
   public String readMemoryInfo()
   {
       byte[] bytes = "~!F".getBytes();
       readBuffer = new byte[1024];
       tempBuffer = new byte[1024];
       byte ReadBytes[] = new byte[1024];
       
       int ByteCount = 0;

       int ModCount = 0;
       
       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(2000); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              // For example, chunks of 300 and then 200 bytes are copied to offsets 0 and
		              // 300, leaving ModCount at 500 and 500 contiguous bytes.
		              ByteCount = inputStream.read(tempBuffer);
		              if (ByteCount >= 0)
		              {
		            	  System.arraycopy(tempBuffer, 0, ReadBytes, ModCount, ByteCount);
		              }
		              
		              tempBuffer = new byte[1024];
		              // readBuffer points at the joined array, so the returned string holds the
		              // whole reply followed by zeros up to 1024 characters.
		              readBuffer = ReadBytes;
		              ModCount += ByteCount;
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        // If no bytes arrived, readBuffer is still the fresh zeroed array and the string is
	        // 1024 zero characters.
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }		  
   }   

   /**
    * Same as readMemoryInfo, with Delay ms in place of the fixed 2000 ms wait.
    */
   public String readMemoryInfoWithDelay(int Delay)
   {
       byte[] bytes = "~!F".getBytes();
       readBuffer = new byte[1024];
       tempBuffer = new byte[1024];
       byte ReadBytes[] = new byte[1024];
       
       int ByteCount = 0;

       int ModCount = 0;
       
       if (outputStream != null && inputStream != null)
       {
			try
			{
				outputStream.write(bytes);
			} 
			catch (IOException e)
			{
			    return "-1";
			}   	   
			try
		    {
		       Thread.sleep(Delay); 
		    }
		    catch (InterruptedException e)
		    {
		       e.printStackTrace();
		    }
			try {
		          while (inputStream.available() > 0) 
		          {
		              ByteCount = inputStream.read(tempBuffer);
		              if (ByteCount >= 0)
		              {
		            	  System.arraycopy(tempBuffer, 0, ReadBytes, ModCount, ByteCount);
		              }
		              
		              tempBuffer = new byte[1024];
		              readBuffer = ReadBytes;
		              ModCount += ByteCount;
		          }
		        } catch (IOException e) 
		        {
				    return "-1";
				}
	        
	        return new String(readBuffer);
       }
       else
       {
    	   return "-1";
       }
   }
   
   /**
    * Sends a caller-supplied bitmap through the same grey, threshold and pack steps as
    * printBitmapFile. The input bitmap is left unchanged, and "1" is returned whatever the writes
    * report.
    */
   public String printBitmap(int destX, int destY, Bitmap inBitmap)
   {
       Bitmap tBitmap = inBitmap;
       
       Bitmap Bitmap2Write = toGrayscale(tBitmap);

       Bitmap2Write = toBinaryBitmap(Bitmap2Write);
       
       String querystring =	"BITMAP "
   			+ Integer.toString(destX) + "," + Integer.toString(destY) + ","
   			+ Integer.toString((Bitmap2Write.getWidth() + 7) / 8) + ","
   			+ Integer.toString(Bitmap2Write.getHeight()) + ","
   			+ Integer.toString(0) + ",";

       byte[] bytes1 = new byte[((Bitmap2Write.getWidth() + 7) / 8) * Bitmap2Write.getHeight()];
       
       int byteOffset = 0;

       int x,y;

       int rgb;
       
       int divisor = (Bitmap2Write.getWidth() + 7) / 8;
       int bitWidth = Bitmap2Write.getWidth();
       int bitHeight = Bitmap2Write.getHeight();
       
       int divisorMax = divisor * bitHeight;
       
       for (x = 0; x < divisorMax; x++)
       {
    	   bytes1[x] = (byte)255;
       }
       
       for (y = 0; y < bitHeight; y++)
       {
		   for (x = 0; x < bitWidth; x++)
		   {
		    	rgb = Bitmap2Write.getPixel(x, y);
	
		        int red = (rgb & 0x00FF0000) >> 16;
		        int green = (rgb & 0x0000FF00) >> 8;
		        int blue = rgb & 0x000000FF;
	
		        rgb = (red + green + blue) / 3;

		        if (rgb == 0)
		        {
		        	bytes1[byteOffset + (x / 8)] ^= (byte)(128 >> x % 8);
		        }
		    }
	
		    byteOffset += divisor;  		            	
        }

       String query2 = "\r\n";

       
       this.writeString(querystring);
       this.writeBytes(bytes1);
       this.writeString(query2);
       
       return "1";
   }
   
   public String printBarcode(int pX, int pY, String inData, int Orient, int BarCodeHeight, int Factor, int Width, int Format, String SpecCode)
   {
		   //For set x and y
		   String Xdist = pX+","+pY;
		   //For the first quoted argument
		   String datares = "\""+inData+"\"";
		   // Orient, BarCodeHeight, Factor, Width and Format go out as plain numbers; only inData
		   // and SpecCode are quoted.
		   String dataRot = ""+Orient;
		   String dataSize = ""+BarCodeHeight;
		   String dataMag = ""+Factor;
		   String dataWide = ""+Width;
		   String dataRatio = ""+Format;
		   //For the last quoted argument
		   String dataMotion = "\""+SpecCode+"\"";
		   // For example, (50, 60, "12345", 0, 80, 1, 2, 2, "S") gives BARCODE 50,60 ,"12345" ,0
		   // ,80 ,1 ,2 ,2 ,"S" followed by CRLF.
		   String query = "BARCODE "+Xdist +" ," + datares+ " ," + dataRot+ " ," + dataSize+" ," + dataMag + " ," + dataWide +" ," + dataRatio+" ,"+ dataMotion + "\r\n";

		   byte[] bytes = query.getBytes();

		   if (outputStream != null && inputStream != null)
		   {
				try
				{
					outputStream.write(bytes);
					return "1";
				} 
				catch (IOException e)
				{
					return "-1";
				}   	   
		   }
		   else
		   {
			   return "-1";
		   }
	   
   }   
   
   @Override
   public void onCreate(Bundle savedInstanceState) 
   {
      super.onCreate(savedInstanceState);
      // Sets the layout by its numeric resource id; the view ids used in onResume must belong to
      // this layout.
      setContentView(2130903040);
      
      if (DEBUG)
    	  Log.e(LOG_TAG, "+++ ON CREATE +++");
      
      //取得本地蓝牙设备
      bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();       
      
      /**
       * Check if the device supports Bluetooth.
       * 检查设备是否支持蓝牙.
       */
      if (bluetoothAdapter == null)
      {
         // finish() then return, so nothing else runs on a device without a Bluetooth adapter.
         Toast.makeText(this, "Bluetooth is not available.", Toast.LENGTH_LONG).show();
         //退出Activity
         finish();
         return;
      }
      
      /**
       * Check if Bluetooth is enabled.
       * 检测蓝牙是否启动
       */
      if (!bluetoothAdapter.isEnabled())
      {
         // Bluetooth must already be on at start; the activity closes rather than asking the user
         // to enable it.
         Toast.makeText(this, "Please enable your BT and re-run this program.", Toast.LENGTH_LONG).show();
         finish();
         return;
      }
      
      if (DEBUG)
    	  Log.e(LOG_TAG, "+++ DONE IN ON CREATE, GOT LOCAL BT ADAPTER +++");
   }   


   
   @Override
   public boolean onCreateOptionsMenu(Menu menu) 
   {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(com.jalmeria.shoes2.R.menu.bluetooth_printer, menu);
      // Returning true shows the inflated menu.
      return true;
   }   
 
   @Override
   public void onDestroy()
   {
      super.onDestroy();
      // A test print already tapped still finishes; the worker's thread ends after it.
      testWorker.shutdown();
      if (DEBUG)
    	  Log.e(LOG_TAG, "--- ON DESTROY ---");
   } 
   
   @Override
   public void onPause()
   {
      super.onPause();
      if (DEBUG)
    	  Log.e(LOG_TAG, "- ON PAUSE -");      
      
      // Flushes any buffered output before the activity leaves the foreground. The socket stays
      // open.
      if (outputStream != null)
      {
         try
         {
        	 outputStream.flush();
         }
         catch (IOException e)
         {
            if (DEBUG)
               Log.e(LOG_TAG, "ON PAUSE: Couldn't flush output stream.", e);
         }
      } 
   }
   
   @Override
   public void onResume()
   {
      super.onResume();
      if (DEBUG)
    	  Log.e(LOG_TAG, "+ ON RESUME +");
      
      if (DEBUG)
    	  Log.e(LOG_TAG, "+ ABOUT TO ATTEMPT CLIENT CONNECT +");
      
      // The lookups and listeners run on every resume; setOnClickListener replaces the previous
      // listener, so handlers do not pile up.
      statusView = (TextView) findViewById(2131230720);
      
      testButton = (Button) findViewById(2131230721);
      statusButton = (Button) findViewById(2131230722);
      stopButton = (Button) findViewById(2131230723);
      
  	  testButton.setOnClickListener(new View.OnClickListener()
  	  {
		   public void onClick(View v)
		   {
			   // Connect, clear, label, print and a 5500 ms disconnect run in sequence on
			   // testWorker, not the UI thread. A failed connect ends the test, since
			   // writeString would throw on the missing stream; the other results are not checked.
			   testWorker.execute(new Runnable()
			   {
				   public void run()
				   {
					   if (connectInsecure("8C:DE:52:F0:02:F1").equals("-1"))
						   return;
					   clearScreen();
					   printTextLabel(100,100,60,"/sdcard/Download/arial.ttf","Test Arial");
					   // Raw PRINT 1 line, written directly by writeString rather than by
					   // sendPrintCommand.
					   writeString("PRINT 1\r\n");
					   // The 5500 ms wait lets the bitmap and PRINT bytes leave before the socket
					   // is closed.
					   disconnectWithDelay(5500);
				   }
			   });
		   }
	   });      
      
  	  statusButton.setOnClickListener(new View.OnClickListener()
  	  {
		   public void onClick(View v)
		   {
		       statusView.setText("");
		       // Runs on the UI thread, sleeping 500 ms for the temperature reply and 500 ms for
		       // the status reply before the label is shown.
		       String aResponse = queryPrinterStatusWithTimeout(500, 500);
		       statusView.setText(aResponse);
		   }
	   });
  	  
  	  stopButton.setOnClickListener(new View.OnClickListener()
  	  {
		   public void onClick(View v)
		   {
		      // Runs on the UI thread, so the 500 ms wait happens there. It may close a socket the
		      // test print on testWorker is still using.
		      disconnectWithDelay(500);
		   }
	   });      
   }
 
  @Override
  public void onStart()
  {
     // Logs only when DEBUG is set.
     super.onStart(); 
     if (DEBUG)
    	 Log.e(LOG_TAG, "++ ON START ++");
  }  
 
  
  @Override
  public void onStop()
  {
     // Logs only when DEBUG is set; the socket is not closed on stop.
     super.onStop(); 
     if (DEBUG)
    	 Log.e(LOG_TAG, "-- ON STOP --");
  }
  
   /**
    * Returns a copy in which every pixel is pure black or pure white, keeping each pixel's alpha.
    * The packer relies on this two-value result.
    */
   public Bitmap toBinaryBitmap(Bitmap bmpOriginal)
   {
       int width, height, p;
       height = bmpOriginal.getHeight();
       width = bmpOriginal.getWidth();

       // The copy is mutable ARGB_8888, because setPixel needs a mutable bitmap and the input may
       // not be one.
       Bitmap bmpBinary = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);

       int gray;
       
       for (int x = 0; x < width; x++)
       {
           for (int y = 0; y < height; y++)
           {
        	   p = bmpBinary.getPixel(x, y);
        	   int a = p & 0xff000000;
        	   int r = (p & 0x00ff0000) >> 16;
        	   int g = (p & 0x0000ff00) >> 8;
        	   int b = p & 0x000000ff;

        	   // Weighted luminance. For example, r 200, g 100, b 50 gives 60 + 59 + 5.5,
        	   // truncated to 124, which is not above 127, so the pixel becomes black.
        	   gray = (int) (0.30 * r + 0.59 * g + 0.11 * b);

        	   if (gray > 127)
        	   {
        		   r = 255;
            	   g = 255;
            	   b = 255;
        	   }
        	   else
        	   {
        		   r = 0;
            	   g = 0;
            	   b = 0;
        	   }

        	   // The alpha bits are put back unchanged; only the colour channels are forced to 0
        	   // or 255.
        	   p = a | (r << 16) | (g << 8) | b;
        	   bmpBinary.setPixel(x, y, p);
           }
       }
       return bmpBinary;
   }
   
   /**
    * Returns a brightened copy. Each channel becomes channel * 1.1 + 30, capped at 255, and alpha
    * is kept.
    */
   public Bitmap adjustBrightness(Bitmap bmpOriginal)
   {
       int width, height, p;
       height = bmpOriginal.getHeight();
       width = bmpOriginal.getWidth();

       Bitmap bmpResult = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
       
       for (int x = 0; x < width; x++)
       {
           for (int y = 0; y < height; y++)
           {
        	   // Reads from the original and writes to the copy, so each pixel is brightened
        	   // exactly once.
        	   p = bmpOriginal.getPixel(x, y);
        	   int a = p & 0xff000000;
        	   int r = (p & 0x00ff0000) >> 16;
        	   int g = (p & 0x0000ff00) >> 8;
        	   int b = p & 0x000000ff;

	           // For example, 200 becomes 250 and stays, while 210 becomes 261 and is capped to
	           // 255; 0 becomes 30, so no channel stays fully dark.
	           r = (int)(r * 1.1 + 30);
	           g = (int)(g * 1.1 + 30);
	           b = (int)(b * 1.1 + 30);
	
	           if (r >= 255)
	        	   r = 255;
	
	           if (g >= 255)
	        	   g = 255;
	
	           if (b >= 255)
	        	   b = 255;

        	   p = a | (r << 16) | (g << 8) | b;
        	   bmpResult.setPixel(x, y, p);
           }
       }
       return bmpResult;
   }               
     

   
    /**
     * Same steps as readPrinterSetting, but sends ~!I. It waits 1000 ms and returns the whole
     * 1024-byte buffer as a string.
     */
    public String queryModel()
    {
        byte[] bytes = "~!I".getBytes();
        readBuffer = new byte[1024];
 
        if (outputStream != null && inputStream != null)
        {
 			try
 			{
 				outputStream.write(bytes);
 			} 
 			catch (IOException e)
 			{
 			    return "-1";
 			}   	   

 			try
 		    {
 		       Thread.sleep(1000); 
 		    }
 		    catch (InterruptedException e)
 		    {
 		       e.printStackTrace();
 		    }

 			try 
 			{
 		          while (inputStream.available() > 0) 
 		          {
 		              inputStream.read(readBuffer);
 		          }
 		    } 
 			catch (IOException e) 
 		    {
 				return "-1";
 			}
 	        
 	        return new String(readBuffer);
        }
        else
        {
     	   return "-1";
        }
    }   

    /**
     * Same as queryModel, with Delay ms in place of the fixed 1000 ms wait.
     */
    public String queryModelWithDelay(int Delay)
    {
        byte[] bytes = "~!I".getBytes();
        readBuffer = new byte[1024];
 
        if (outputStream != null && inputStream != null)
        {
 			try
 			{
 				outputStream.write(bytes);
 			} 
 			catch (IOException e)
 			{
 			    return "-1";
 			}   	   

 			try
 		    {
 		       Thread.sleep(Delay); 
 		    }
 		    catch (InterruptedException e)
 		    {
 		       e.printStackTrace();
 		    }

 			try 
 			{
 		          while (inputStream.available() > 0) 
 		          {
 		              inputStream.read(readBuffer);
 		          }
 		    } 
 			catch (IOException e) 
 		    {
 				return "-1";
 			}
 	        
 	        return new String(readBuffer);
        }
        else
        {
     	   return "-1";
        }
    }  

}
