/*
 * Deep-copies an object by serialising it into an in-memory byte array and then deserialising a
 * new instance from those bytes. Everything reachable from the argument must therefore be
 * Serializable.
 */
package com.renlera.czx.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneObjectUtils {
    /**
     * 深度克隆对象.
     */
    public static <T> T cloneObject(T obj) {
        T cloneObj = null;
        try {
            // 写入字节流
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(obj);
            // 分配内存，写入原始对象，生成新对象
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objIn = new ObjectInputStream(byteIn);
            // 返回生成的新对象
            cloneObj = (T) objIn.readObject();
            objOut.close();
            objIn.close();
            byteOut.close();
            byteIn.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
