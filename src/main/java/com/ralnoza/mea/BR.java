package com.ralnoza.mea;

/**
 * Ids of the layout variables and bindable properties, in the numbering of
 * DataBinderMapperImpl.InnerBrLookup. 0 stands for every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int chatMessage = 2;

  public static final int currentUser = 3;

  public static final int data = 4;

  public static final int giftItem = 5;

  public static final int info = 6;

  public static final int item = 7;

  public static final int myViewModel = 8;

  public static final int reportItem = 9;

  public static final int title = 10;

  public static final int user = 11;

  public static final int viewModel = 12;
}
