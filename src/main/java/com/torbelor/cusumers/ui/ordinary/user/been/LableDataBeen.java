/*
 * Plain pair of strings: a name and a telephone number.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class LableDataBeen {

   public  String name;
   public  String tel;

}
