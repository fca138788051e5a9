/*
 * Describes one plan in detail: header strings, a unit total, a flat planItems list and a product
 * list. Each product nests details per color and size, and each detail has its own pitem list.
 * Every level implements Serializable, so the whole tree can be written by Java serialization.
 * Accessors only store and return references; no total, colorSum or sizeSum is computed here.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.io.Serializable;
import java.util.List;

public class PlanDetailBean implements Serializable{

	private String cdate;
	private String creator;
	private String date;
	/**
	 * id and state are strings here, so any numeric meaning is up to the reader; null means the
	 * setter was never called.
	 */
	private String id;
	private String note;
	private String number;
	private String state;
	/**
	 * The only int field at this level, so it defaults to 0 while the strings default to null.
	 */
	private int totalUnit;
	private String udate;
	/**
	 * planItems is a flat list while product nests details per product; nothing here keeps the two
	 * consistent.
	 */
	private List<PlanItemsBean> planItems;
	private List<ProductBean> product;

	public String getCdate() {
		return cdate;
	}

	public String getCreator() {
		return creator;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public String getNumber() {
		return number;
	}

	public String getState() {
		return state;
	}

	public int getTotalUnit() {
		return totalUnit;
	}

	public String getUdate() {
		return udate;
	}

	public List<PlanItemsBean> getPlanItems() {
		return planItems;
	}

	public List<ProductBean> getProduct() {
		return product;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTotalUnit(int totalUnit) {
		this.totalUnit = totalUnit;
	}

	public void setUdate(String udate) {
		this.udate = udate;
	}

	public void setPlanItems(List<PlanItemsBean> planItems) {
		this.planItems = planItems;
	}

	public void setProduct(List<ProductBean> product) {
		this.product = product;
	}

	/**
	 * Flat item row in which every value, including unit and pack, is a string, so arithmetic
	 * needs parsing by the caller.
	 */
	public static class PlanItemsBean  implements Serializable{

		private String color;
		private String id;
		/**
		 * pack, punit and unit are separate strings; this class does not relate them.
		 */
		private String pack;
		private String pid;
		private String pname;
		private String pnumber;
		private String punit;
		private String size;
		private String spid;
		private String unit;

		public String getColor() {
			return color;
		}

		public String getId() {
			return id;
		}

		public String getPack() {
			return pack;
		}

		public String getPid() {
			return pid;
		}

		public String getPname() {
			return pname;
		}

		public String getPnumber() {
			return pnumber;
		}

		public String getPunit() {
			return punit;
		}

		public String getSize() {
			return size;
		}

		public String getSpid() {
			return spid;
		}

		public String getUnit() {
			return unit;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPack(String pack) {
			this.pack = pack;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setPnumber(String pnumber) {
			this.pnumber = pnumber;
		}

		public void setPunit(String punit) {
			this.punit = punit;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public void setSpid(String spid) {
			this.spid = spid;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}

	/**
	 * Keeps colors and sizes next to the colorSum and sizeSum lists; no code here computes the
	 * sums or keeps their lengths equal to the colors and sizes lists.
	 */
	public static class ProductBean implements Serializable {

		private String pname;
		private String pnumber;
		private List<String> colors;
		private List<DetailsBean> details;
		private List<String> sizes;
		/**
		 * colorSum and sizeSum are string lists, so any totals they carry stay unparsed here.
		 */
		private List<String> colorSum;
		private List<String> sizeSum;

		public String getPname() {
			return pname;
		}

		public String getPnumber() {
			return pnumber;
		}

		public List<String> getColors() {
			return colors;
		}

		public List<DetailsBean> getDetails() {
			return details;
		}

		public List<String> getSizes() {
			return sizes;
		}

		public List<String> getColorSum() {
			return colorSum;
		}

		public List<String> getSizeSum() {
			return sizeSum;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setPnumber(String pnumber) {
			this.pnumber = pnumber;
		}

		public void setColors(List<String> colors) {
			this.colors = colors;
		}

		public void setDetails(List<DetailsBean> details) {
			this.details = details;
		}

		public void setSizes(List<String> sizes) {
			this.sizes = sizes;
		}

		public void setColorSum(List<String> colorSum) {
			this.colorSum = colorSum;
		}

		public void setSizeSum(List<String> sizeSum) {
			this.sizeSum = sizeSum;
		}

		/**
		 * Static nested inside ProductBean, so its full name is
		 * PlanDetailBean.ProductBean.DetailsBean; it repeats the color, size, pid, spid, ssize and
		 * totalUnit fields found in EPlanDetailBean.
		 */
		public static class DetailsBean implements Serializable {

			private String color;
			private String pid;
			private String size;
			private String spid;
			private String ssize;
			/**
			 * totalUnit is an int and is not summed from pitem; any relation between the two is
			 * kept by whoever fills them.
			 */
			private int totalUnit;
			private List<PitemBean> pitem;

			public String getColor() {
				return color;
			}

			public String getPid() {
				return pid;
			}

			public String getSize() {
				return size;
			}

			public String getSpid() {
				return spid;
			}

			public String getSsize() {
				return ssize;
			}

			public int getTotalUnit() {
				return totalUnit;
			}

			public List<PitemBean> getPitem() {
				return pitem;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public void setPid(String pid) {
				this.pid = pid;
			}

			public void setSize(String size) {
				this.size = size;
			}

			public void setSpid(String spid) {
				this.spid = spid;
			}

			public void setSsize(String ssize) {
				this.ssize = ssize;
			}

			public void setTotalUnit(int totalUnit) {
				this.totalUnit = totalUnit;
			}

			public void setPitem(List<PitemBean> pitem) {
				this.pitem = pitem;
			}

			/**
			 * Innermost level: an id and a unit string for each entry, both null until set.
			 */
			public static class PitemBean  implements Serializable{

				private String id;
				private String unit;

				public String getId() {
					return id;
				}

				public String getUnit() {
					return unit;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setUnit(String unit) {
					this.unit = unit;
				}
			}
		}
	}
}
