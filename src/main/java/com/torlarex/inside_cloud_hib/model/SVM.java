/*
 * Mutable data holder with an id, an int ip value, an environment key, an ordem value, a
 * CategoryType and a ChargeType. Each field has an unchecked getter and setter pair, and no method
 * reads another field.
 */
package com.torlarex.inside_cloud_hib.model;

public class SVM {
    private int idsvm_v3;
    /**
     * svm_v3_ip is an int, not a String, and defaults to -1 like the keys.
     */
    private int svm_v3_ip;
    private int svm_v3_fk_ambiente;
    private int svm_v3_ordem;
    private CategoryType svm_v3_category;

    private ChargeType type;

    public SVM() {
        idsvm_v3 			= -1;
        svm_v3_ip			= -1;
        svm_v3_fk_ambiente	= -1;
        svm_v3_ordem		= -1;
        // The category defaults to CATEGORY_CLIMATE, and the setter may replace it with any value
        // or null.
        svm_v3_category		= CategoryType.CATEGORY_CLIMATE;

        // type defaults to CHARGE_SVM, but setType can replace it, so callers should not assume
        // every SVM reports that value.
        type = ChargeType.CHARGE_SVM;
    }

    public ChargeType getType() {
        return type;
    }

    public void setType(ChargeType type) {
        this.type = type;
    }

    public int getIdsvm_v3() {
        return idsvm_v3;
    }

    public void setIdsvm_v3(int idsvm_v3) {
        this.idsvm_v3 = idsvm_v3;
    }

    public int getSvm_v3_ip() {
        return svm_v3_ip;
    }

    public void setSvm_v3_ip(int svm_v3_ip) {
        this.svm_v3_ip = svm_v3_ip;
    }

    public int getSvm_v3_fk_ambiente() {
        return svm_v3_fk_ambiente;
    }

    public void setSvm_v3_fk_ambiente(int svm_v3_fk_ambiente) {
        this.svm_v3_fk_ambiente = svm_v3_fk_ambiente;
    }

    public int getSvm_v3_ordem() {
        return svm_v3_ordem;
    }

    public void setSvm_v3_ordem(int svm_v3_ordem) {
        this.svm_v3_ordem = svm_v3_ordem;
    }

    public CategoryType getSvm_v3_category() {
        return svm_v3_category;
    }

    public void setSvm_v3_category(CategoryType svm_v3_category) {
        this.svm_v3_category = svm_v3_category;
    }
}
