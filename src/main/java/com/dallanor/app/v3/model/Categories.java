/*
 * Gathers a category lookup result: the ancestor categories, a list of categories, a single
 * current category and its subcategories, each under its own JSON key.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class Categories
{

  @SerializedName(value = "ancestorCategory")
  private List<Category> mAncestorCategory = new ArrayList<>();

  @SerializedName(value = "categories")
  private List<Category> mCategories = new ArrayList<>();

  /**
   * Unlike the three lists, which start empty, this single category has no default and stays null
   * until something sets it.
   */
  @SerializedName(value = "category")
  private Category mCategory;

  @SerializedName(value = "subCategory")
  private List<Category> mSubCategory = new ArrayList<>();

  public List<Category> getAncestorCategory()
  {
    return mAncestorCategory;
  }

  public List<Category> getCategories()
  {
    return mCategories;
  }


  public Category getCategory()
  {
    return mCategory;
  }

  public List<Category> getSubCategory()
  {
    return mSubCategory;
  }

  /**
   * The setters replace the list reference itself, so passing null undoes the empty default.
   */
  public void setAncestorCategory(List<Category> ancestorCategory)
  {
    mAncestorCategory = ancestorCategory;
  }

  public void setCategories(List<Category> categories)
  {
    mCategories = categories;
  }

  public void setCategory(Category category)
  {
    mCategory = category;
  }

  public void setSubCategory(List<Category> subCategory)
  {
    mSubCategory = subCategory;
  }
}
