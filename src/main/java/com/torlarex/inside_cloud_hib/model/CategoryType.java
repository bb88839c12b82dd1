/*
 * Fixed set of device categories, each carrying an integer code, with a static lookup that turns a
 * code back into a constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum CategoryType 
{
    /**
     * The codes run 1 to 6, and NONE carries -1; getDescription returns this integer, not any
     * text.
     */
    CATEGORY_LIGHT(1), CATEGORY_CURTAINS(2), CATEGORY_CLIMATE(3), CATEGORY_MULTIMIDIA(4), CATEGORY_UTILITIES(5), CATEGORY_SECURITY(6), NONE(-1);
    
    
    private final int description;

    private CategoryType(int description) 
    {
        this.description = description;
    }

    public int getDescription() 
    {
        return description;
    }
    
    /**
     * A linear switch maps each code back to its constant, and any code outside the list, such as
     * 0 or 7, falls through to NONE, so the result is never null.
     */
    public static CategoryType getCategoryById(int id)
    {
        switch (id)
        {
            case 1 : return CategoryType.CATEGORY_LIGHT;
            case 2 : return CategoryType.CATEGORY_CURTAINS;
            case 3 : return CategoryType.CATEGORY_CLIMATE;
            case 4 : return CategoryType.CATEGORY_MULTIMIDIA;
            case 5 : return CategoryType.CATEGORY_UTILITIES;
            case 6 : return CategoryType.CATEGORY_SECURITY;
            case -1 : return CategoryType.NONE;
        }

        return CategoryType.NONE;
    }
}
