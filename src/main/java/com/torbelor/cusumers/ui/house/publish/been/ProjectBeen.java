/*
 * Plain holder for a single image address listed as a row.
 */
package com.torbelor.cusumers.ui.house.publish.been;

public class ProjectBeen {
    public String imageUrl;
}
