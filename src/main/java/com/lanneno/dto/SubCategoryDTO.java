/*
 * Holds one subcategory as Gson reads it, and each annotated field accepts both the snake_case and
 * the camelCase key. Id, name and image can only be read; only the status can change later.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A subcategory from subcategory-list.
 */
public class SubCategoryDTO {
    private Integer id;
    /**
     * Either key fills the field on reading, and the snake_case key is the one used on writing, as
     * for the other annotated fields.
     */
    @SerializedName(value = "sub_category_name", alternate = {"subCategoryName"})
    private String subCategoryName;
    @SerializedName(value = "sub_category_image", alternate = {"subCategoryImage"})
    private String subCategoryImage;
    /**
     * Set by the screens: "1" marks the selected subcategory.
     */
    @SerializedName(value = "sub_category_status", alternate = {"subCategoryStatus"})
    private String subCategoryStatus;

    public Integer getId() {
        return id;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubCategoryImage() {
        return subCategoryImage;
    }

    /**
     * Null when the JSON had neither status key and the setter has not been called.
     */
    public String getSubCategoryStatus() {
        return subCategoryStatus;
    }

    /**
     * Changes only this object in memory.
     */
    public void setSubCategoryStatus(String subCategoryStatus) {
        this.subCategoryStatus = subCategoryStatus;
    }
}
