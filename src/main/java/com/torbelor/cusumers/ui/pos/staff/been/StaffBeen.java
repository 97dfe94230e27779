/*
 * Public string fields describing one staff member's shop, ids, name, phone, sex, position and
 * jurisdiction.
 */
package com.torbelor.cusumers.ui.pos.staff.been;

public class StaffBeen {
    public String shopId;
    public  String staffId;
    public String userName;
    public String telNo;
    public  String userSex;

    public  String staffposition;
    public String staffJurisdiction;

}
