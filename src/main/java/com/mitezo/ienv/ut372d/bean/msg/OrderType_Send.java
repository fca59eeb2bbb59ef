package com.mitezo.ienv.ut372d.bean.msg;

//======发送指令======
public class OrderType_Send {
}
