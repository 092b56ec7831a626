/*
 * Pairs a type string with one S2C_product_list_Data.ProductInfo group. A products page can then
 * hold its groups as one list of entries, each of them labelled.
 */
package app.rewards.model;

/** One group of the products list a products page shows. */
public class ProductData {
    private String type;
    private S2C_product_list_Data.ProductInfo productInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public S2C_product_list_Data.ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(S2C_product_list_Data.ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
