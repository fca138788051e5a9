/*
 * Models a page of plans: overall unit sums and a total, plus a data list of DataBean entries.
 * Each entry carries its own unit counts, a product list and a product info list. Every type here
 * implements Serializable, so the whole tree can go through Java serialization together. Accessors
 * only store and return values, and no sum is recomputed from data, so totals and per-entry counts
 * can disagree if they are set that way.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.io.Serializable;
import java.util.List;

public class PlanBean implements Serializable{

	/**
	 * Int totals default to 0 rather than null, so an unset sum cannot be told apart from a real
	 * zero.
	 */
	private int sumCompletedUnit;
	private int sumGeneratedUnit;
	private int sumNotCompletedUnit;
	private int sumTotalUnit;
	/**
	 * total is kept separately from data and is not derived from its size; nothing here checks one
	 * against the other.
	 */
	private int total;
	/**
	 * Java serialization of a PlanBean writes every element of this list, so the list and its
	 * elements must be serializable, or writeObject throws NotSerializableException.
	 */
	private List<DataBean> data;

	public int getSumCompletedUnit() {
		return sumCompletedUnit;
	}

	public int getSumGeneratedUnit() {
		return sumGeneratedUnit;
	}

	public int getSumNotCompletedUnit() {
		return sumNotCompletedUnit;
	}

	public int getSumTotalUnit() {
		return sumTotalUnit;
	}

	public int getTotal() {
		return total;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setSumCompletedUnit(int sumCompletedUnit) {
		this.sumCompletedUnit = sumCompletedUnit;
	}

	public void setSumGeneratedUnit(int sumGeneratedUnit) {
		this.sumGeneratedUnit = sumGeneratedUnit;
	}

	public void setSumNotCompletedUnit(int sumNotCompletedUnit) {
		this.sumNotCompletedUnit = sumNotCompletedUnit;
	}

	public void setSumTotalUnit(int sumTotalUnit) {
		this.sumTotalUnit = sumTotalUnit;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Static nested, so entries can exist without an outer PlanBean; it repeats the completed,
	 * generated, not-completed and total unit counts at entry level.
	 */
	public static class DataBean implements Serializable{

		/**
		 * cdate, date and udate are held as raw strings with no parsing here, so their format is
		 * whatever the source supplied.
		 */
		private String cdate;
		private int completedUnit;
		private String creator;
		private String date;
		private int generatedUnit;
		private int id;
		/**
		 * No code here checks that completedUnit plus notCompletedUnit equals totalUnit.
		 */
		private int notCompletedUnit;
		private String note;
		private String number;
		private int totalUnit;
		private String udate;
		private List<ProductBean> product;
		private List<ProductInfoBean> productInfo;

		public String getCdate() {
			return cdate;
		}

		public int getCompletedUnit() {
			return completedUnit;
		}

		public String getCreator() {
			return creator;
		}

		public String getDate() {
			return date;
		}

		public int getGeneratedUnit() {
			return generatedUnit;
		}

		public int getId() {
			return id;
		}

		public int getNotCompletedUnit() {
			return notCompletedUnit;
		}

		public String getNote() {
			return note;
		}

		public String getNumber() {
			return number;
		}

		public int getTotalUnit() {
			return totalUnit;
		}

		public String getUdate() {
			return udate;
		}

		public List<ProductBean> getProduct() {
			return product;
		}

		public List<ProductInfoBean> getProductInfo() {
			return productInfo;
		}

		public void setCdate(String cdate) {
			this.cdate = cdate;
		}

		public void setCompletedUnit(int completedUnit) {
			this.completedUnit = completedUnit;
		}

		public void setCreator(String creator) {
			this.creator = creator;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setGeneratedUnit(int generatedUnit) {
			this.generatedUnit = generatedUnit;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNotCompletedUnit(int notCompletedUnit) {
			this.notCompletedUnit = notCompletedUnit;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setTotalUnit(int totalUnit) {
			this.totalUnit = totalUnit;
		}

		public void setUdate(String udate) {
			this.udate = udate;
		}

		public void setProduct(List<ProductBean> product) {
			this.product = product;
		}

		public void setProductInfo(List<ProductInfoBean> productInfo) {
			this.productInfo = productInfo;
		}

		/**
		 * Lists a product's colors and sizes as two separate string lists rather than as
		 * per-variant entries.
		 */
		public static class ProductBean implements Serializable {

			private String pname;
			private String pnumber;
			private List<String> colors;
			private List<String> sizes;

			public String getPname() {
				return pname;
			}

			public String getPnumber() {
				return pnumber;
			}

			public List<String> getColors() {
				return colors;
			}

			public List<String> getSizes() {
				return sizes;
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

			public void setSizes(List<String> sizes) {
				this.sizes = sizes;
			}
		}

		/**
		 * Carries a unit total for a single pnumber, color and size, unlike ProductBean's separate
		 * lists.
		 */
		public static class ProductInfoBean  implements Serializable{

			private String color;
			private String pnumber;
			private String size;
			private int totalUnit;

			public String getColor() {
				return color;
			}

			public String getPnumber() {
				return pnumber;
			}

			public String getSize() {
				return size;
			}

			public int getTotalUnit() {
				return totalUnit;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public void setPnumber(String pnumber) {
				this.pnumber = pnumber;
			}

			public void setSize(String size) {
				this.size = size;
			}

			public void setTotalUnit(int totalUnit) {
				this.totalUnit = totalUnit;
			}
		}

	    /**
	     * purchase and state have getters but no setters, so no method here assigns them; they
	     * read 0 unless written by means other than these accessors.
	     */
	    private int purchase;
	    private int state;

	    public int getPurchase() {
	        return purchase;
	    }

	    public int getState() {
	        return state;
	    }
	}
}
