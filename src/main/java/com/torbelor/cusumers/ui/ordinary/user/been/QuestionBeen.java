/*
 * Plain holder of four strings for one question: order, area, title and content.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class QuestionBeen {


  public   String sortNumber;

  //问题分类顺序编码

    public  String questionArea;
   //问题编码
    public String  questionTitle;
  // 问题焦点
    public String questionContent;
}
