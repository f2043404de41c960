/*
 * Holds one category as Gson decodes it, each annotated field read from its snake_case key or its
 * camelCase alternate, with categoryStatus the only field that has a setter, so a selection can be
 * marked on the decoded objects themselves.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A product category from category-list.
 */
public class CategoryDTO {
    private Integer id;
    @SerializedName(value = "category_name", alternate = {"categoryName"})
    private String categoryName;
    @SerializedName(value = "category_image", alternate = {"categoryImage"})
    private String categoryImage;
    /**
     * Set by the screens: "1" marks the selected category.
     */
    @SerializedName(value = "category_status", alternate = {"categoryStatus"})
    private String categoryStatus;
    /**
     * "1" when the category has subcategories.
     */
    private String has_subcategory;

    /**
     * Gson can build instances through this no-argument constructor; any key absent from the JSON
     * leaves its field null.
     */
    public CategoryDTO() {
    }

    /**
     * Builds a category in code; has_subcategory is not set here, so getHas_subcategory returns
     * null for such objects.
     */
    public CategoryDTO(Integer id, String categoryName, String categoryImage, String categoryStatus) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.categoryStatus = categoryStatus;
    }

    public Integer getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public String getHas_subcategory() {
        return has_subcategory;
    }
}
