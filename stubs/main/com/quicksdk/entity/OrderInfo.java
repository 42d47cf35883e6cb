// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt): the order the
// game hands to Payment.pay.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private String goodsDesc;
    private String extrasParams;
    private int count;
    private double amount;
    private double price;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setPrice(double price) { this.price = price; }

    public String getCpOrderID() { return cpOrderID; }
    public String getExtrasParams() { return extrasParams; }

    @Override
    public String toString() {
        return "{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", goodsID=" + goodsID
                + ", goodsDesc=" + goodsDesc + ", count=" + count + ", amount=" + amount
                + ", price=" + price + ", extrasParams=" + extrasParams + "}";
    }
}
