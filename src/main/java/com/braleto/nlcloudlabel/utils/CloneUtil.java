/*
 * Makes a deep copy of a Serializable object by serializing it to an in-memory byte array and
 * reading it back; the private constructor throws, so the class is never instantiated.
 */
package com.braleto.nlcloudlabel.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CloneUtil {
    private CloneUtil(){
        throw new AssertionError();
    }
    /**
     * Every object reachable from obj must be Serializable, or writeObject throws an IOException;
     * transient fields come back with default values.
     */
    public static <T extends Serializable> T clone(T obj) throws IOException, ClassNotFoundException {
        T cloneObj=null;
        //字节输流出
        ByteArrayOutputStream  byteArrayOutputStream=new ByteArrayOutputStream();
        //对象输出流
        ObjectOutputStream objectOutputStream=new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);

        //字节数据输流入
        ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream=new ObjectInputStream(byteArrayInputStream);
        //返回对象流
        cloneObj=(T)objectInputStream.readObject();
        return cloneObj;
    }
}
