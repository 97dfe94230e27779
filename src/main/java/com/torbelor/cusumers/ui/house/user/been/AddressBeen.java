/*
 * Plain holder of three public String fields, each null until a caller assigns it.
 */
package com.torbelor.cusumers.ui.house.user.been;

public class AddressBeen {
    public String name;
    public String tel;
    public String address;
}
