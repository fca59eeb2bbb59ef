/*
 * Tests whether a host answers within a timeout using InetAddress.isReachable, which tries ICMP
 * echo when privileged and otherwise a TCP connection to the echo port. main is a console demo
 * against the loopback address. The two static helpers return the result as a boolean and print
 * stack traces instead of throwing on I/O failure.
 */
package com.mitezo.common.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PingUtil {
    /**
     * Demo only: resolves the loopback address, prints its address and host name, then reports
     * reachability with a 5000 ms timeout.
     */
    public static void main(String[] args) {
        try {
            // 需要Ping的网址
            String address = "127.0.0.1";

            // Ping的超时时间（毫秒）
            int timeOut = 5000;

            // 获取IP地址信息
            InetAddress inetAddress = InetAddress.getByName(address);
            System.out.println("正在Ping：" + address);
            System.out.println("IP地址：" + inetAddress.getHostAddress());
            System.out.println("主机名：" + inetAddress.getHostName());

            // Ping地址
            boolean status = inetAddress.isReachable(timeOut);
            if (status) {
                System.out.println("Ping成功！");
            } else {
                System.out.println("Ping失败！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static boolean pingAddress(String ipAddress) {
        boolean available = false;
        try {
            // 尝试ping
            available = InetAddress.getByName(ipAddress).isReachable(500);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return available;
    }
    public static boolean pingAddress_Socket(String ipAddress,int iPort) {

        try {
            // 获取IP地址信息
            InetSocketAddress socketAddress = new InetSocketAddress(ipAddress, iPort);;
            InetAddress inetAddress =  socketAddress.getAddress();;
            if (inetAddress == null) {
                System.out.println("Ping失败！");
                return false;
            }

            System.out.println("正在Ping：" + ipAddress);
            System.out.println("IP地址：" + inetAddress.getHostAddress());
            System.out.println("主机名：" + inetAddress.getHostName());

            // Ping地址
            boolean status = inetAddress.isReachable(500);
            if (status) {
                System.out.println("Ping成功！");
                return true;
            } else {
                System.out.println("Ping失败！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
