/*
 * Declares chained setters for an empty my-courses row: a text id, a description and a message.
 */
package com.veltaren.android.legacy;

public interface MyCoursesEmptyBindingModelBuilder {

  public MyCoursesEmptyBindingModelBuilder id(CharSequence id);

  public MyCoursesEmptyBindingModelBuilder description(String description);

  public MyCoursesEmptyBindingModelBuilder message(String message);
}
