/*
 * Builds base service addresses. Each getter picks one of two fixed addresses from the
 * application's depMent flag and records it in the shared static domain field. It then returns the
 * address after local() has possibly swapped its scheme, host and port for the trace.server system
 * property. Because every getter overwrites domain, the field holds whichever base was picked
 * last, in its form before that swap.
 */
package com.torbelor.cusumers.network;

import com.torbelor.cusumers.TraceApplication;

public class CommonUrl {
    public static String domain;

    /** Set, the "trace.server" property (scheme://host:port) replaces that part of an address. */
    public static String local(String url) {
        String server = System.getProperty("trace.server");
        return server == null ? url : url.replaceFirst("^\\w+://[^/]+", server);
    }

    public static String getDoMan(){
        //拼湊url
        String base;
        // A true depMent picks the plain-http address on port 8098 and a false one picks the https
        // address. Each getter below repeats this choice on its own.
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain= base = "http://192.168.1.178:8098/traceSource/api/v1/";
        }else {
            //外网地址
            domain= base = "https://www.trace-vendor.example:8066/traceSource/api/v1/";
        }

        return local(base);
    }
    public static String getVersonDoMan(){
        //拼湊url
        String base;
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain= base = "http://192.168.1.178:8098/sourceReal/api/v1/";

        }else {
            //外网地址
            domain = base = "https://www.trace-vendor.example:8066/sourceReal/api/v1/";
        }

        return local(base);
    }

    public static String getFileDoMan(){
        //拼湊url
        String base;
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain = base = "http://192.168.1.178:8098/zuul/traceSource/api/v1/";
        }else {
            //外网地址
            domain = base = "https://www.trace-vendor.example:8066/zuul/traceSource/api/v1/";
        }
        return local(base);
    }

    public static String  getUrlDoMan(){

        String base;
        // These bases end in a query string instead of a path slash. local() replaces only what
        // comes before the first slash after the scheme, so "?v=R" and the other parameters
        // survive the swap.
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain = base = "http://203.0.113.10:1688/gd.html?v=R";

        }else {
            //外网地址
            domain = base = "https://www.trace-vendor.example/gd.html?pj=00000006&v=R";
        }
        return local(base);
    }


    public static String  getMonitorDoMan(){

        String base;
        // Both branches give the same address, so depMent has no effect on this result.
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain = base = "https://www.trace-vendor.example:8090/ezuikit/index.html";

        }else {
            //外网地址
            domain = base = "https://www.trace-vendor.example:8090/ezuikit/index.html";
        }
        return local(base);
    }

    public static String  getSoilDoMan(){

        String base;
        // The base ends with "?", so any text appended to it lands directly in the query string.
        if (TraceApplication.getAppContext().depMent){
            //内网地址
            domain = base = "http://203.0.113.10:1688/code/traceH5/monitor.html?";


        }else {
            //外网地址
            domain = base = "https://www.trace-vendor.example:8088/H5/monitor.html?";

        }
        return local(base);
    }
}
