/*
 * Shows a vertical list of picked image paths, followed by one footer cell that counts them
 * against a limit of 9 and opens a photo picker for the free slots. Paths arrive either through
 * setList, which takes each TImage's original path, or through setImagePaths. The item count is
 * always the path count plus one, and the last position is the footer while footerMode is not
 * NO_FOOTER. Image rows load their path with Glide and drop it when the delete icon is tapped. The
 * footer calls back into the add or follow-up host activity to pick more photos.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerFollowUpActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TImage;

public class Suggest_ImgList_verticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CustomerFollowUpActivity followUpActivity;
    private CustomerDetailActivity detailActivity;
    private AddSuggestActivity addActivity;
    /**
     * Row for one image: the picture and the icon that deletes it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_config_img_list__product_img);
            deleteIcon = itemView.findViewById(R.id.item_config_img_list__product_delete_icon);
        }
    }

    /**
     * Footer cell holding the "n/9" count and the container that opens the picker.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        LinearLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.item_config_img_list__re_count);
            container = itemView.findViewById(R.id.item_config_img_list__img_container);
        }
    }

    public interface ItemActionListener {
        void onItemClick(View item);

        void onItemLongClick(View item);
    }

    /**
     * Image rows show these paths index for index; the footer sits at index size().
     */
    private List<String> imagePaths = new ArrayList<>();

    public int getImageCount() {
        return imagePaths.size();
    }

    private Suggest_ImgList_verticalAdapter.ItemActionListener itemListener;
    public static final int NO_FOOTER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * This is set to 1 and nothing shown changes it, so the footer is always placed last; under
     * NO_FOOTER every position would be reported as an image row.
     */
    private int footerMode = 1;

    private LayoutInflater inflater;
    private String title;
    private Context context;

    public Suggest_ImgList_verticalAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Also stores the add-suggestion host, which the footer asks for photos before the follow-up
     * host.
     */
    public Suggest_ImgList_verticalAdapter(Context context, AddSuggestActivity addActivity) {
        this(context);
        this.addActivity = addActivity;
    }

    // AddSuggestActivity hands over the picked images; the rows show their original paths.
    public void setList(List<TImage> images) {
        // Each call builds a fresh list, so earlier paths are replaced rather than appended to,
        // and the adapter is not notified here.
        imagePaths = new ArrayList<>();
        for (TImage image : images) {
            imagePaths.add(image.getOriginalPath());
        }
    }

    public CustomerDetailActivity getDetailActivity() {
        return detailActivity;
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return imagePaths.size() + 1;//总数加1，+的1为footer

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id shifts when an earlier image is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        getImageCount();
        if (footerMode == NO_FOOTER) {//不需要显示footer
            return TYPE_ITEM;
        } else {//需要footer
            // With 3 paths the count is 4, so position 3 is the footer and positions 0 to 2 are
            // images.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;//尾部设置为最大值
            } else {
                return TYPE_ITEM;
            }
        }
    }

    public CustomerFollowUpActivity getFollowUpActivity() {
        return followUpActivity;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public AddSuggestActivity getAddActivity() {
        return addActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_config_img_list_vertical, parent, false);
        // These listeners go on the image-row view inflated above. A footer is given its own
        // freshly inflated view below, so taps on the footer never reach itemListener.
        if (this.itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_config_img_list_re_vertical, parent, false));
        } else {
            return new MyViewHolder(view);
        }
    }

    public void setAddActivity(AddSuggestActivity addActivity) {
        this.addActivity = addActivity;
    }

    public void setDetailActivity(CustomerDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    public void setFollowUpActivity(CustomerFollowUpActivity followUpActivity) {
        this.followUpActivity = followUpActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            String imagePath = imagePaths.get(position);
            System.out.println(imagePath);
            // 加载图片
            Glide.with(context)
                    .load(imagePaths.get(position))
                    .into(((MyViewHolder) holder).imageView);

            ((MyViewHolder) holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time; notifyDataSetChanged rebinds
                    // every row, so each delete icon then holds its current index again.
                    imagePaths.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            // At 9 paths the add container is hidden; below 9 it is shown again, since a recycled
            // footer may have been hidden by an earlier bind.
            if (imagePaths.size() == 9) {
                ((FooterViewHolder) holder).container.setVisibility(View.GONE);
            } else if (imagePaths.size() < 9) {
                ((FooterViewHolder) holder).container.setVisibility(View.VISIBLE);
            }
            ((FooterViewHolder) holder).countText.setText(imagePaths.size() + "/9");
            ((FooterViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imagePaths.size() > 0) {
                        // Requests only the free slots; for example, 3 paths ask the picker for 6
                        // more, and an empty list asks for the full 9.
                        int spanCount = 9 - imagePaths.size();
                        // Only the first non-null host opens the picker, in the order add,
                        // follow-up; with none set the tap does nothing.
                        if (addActivity != null) {
                            addActivity.selectPhoto(spanCount);
                        } else if (followUpActivity != null) {
                            followUpActivity.showPhotoPicker(spanCount);
                        }
                    } else {
                        if (addActivity != null) {
                            addActivity.selectPhoto(9);
                        } else if (followUpActivity != null) {
                            followUpActivity.showPhotoPicker(9);
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the caller's list without copying or notifying, so deletions made here also change
     * that list.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * Takes effect only for rows created afterwards, because onCreateViewHolder reads it only when
     * it builds a row.
     */
    public void setItemListener(Suggest_ImgList_verticalAdapter.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
