package com.calsator.novel.model.bean;

import java.io.Serializable;

/** 
 * 基类，因为实现了Serializable， 所以里面的所有成员都必须是可序列化的
 * */

public class BaseBean implements Serializable {
}
