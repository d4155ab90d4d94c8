/*
 * Plain value holder for a message code, an object payload and two numeric arguments, offering
 * field-by-field cloning, value equality with a matching hash, and a readable string form.
 */
package app.core.activity;

import java.util.Objects;

/**
 * 消息部件
 */
public class Message2 implements Cloneable {
    public int what;
    public Object obj;
    public int arg1;
    public long arg2;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field, so the assignments below repeat the same values;
        // obj is shared by both messages, not copied.
        Message2 message = (Message2) super.clone();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        message.arg2 = arg2;
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() == obj.getClass()) {
            Message2 message = (Message2) obj;
            if (what != message.what || arg1 != message.arg1 || arg2 != message.arg2) {
                return false;
            }
            if (this.obj != null && message.obj != null) {
                return this.obj.equals(message.obj);
            }
            if (this.obj == null && message.obj == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built from the same fields as equals, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(what, obj, arg1, arg2);
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[5];
        objArr[0] = getClass().getSimpleName();
        objArr[1] = Integer.valueOf(what);
        objArr[2] = obj != null ? obj.toString() : "null";
        objArr[3] = Integer.valueOf(arg1);
        objArr[4] = Long.valueOf(arg2);
        // Example: what 3, obj null, arg1 1, arg2 2 gives
        // "Message2,what=3,obj=null,arg1=1,arg2=2", with a subclass showing its own simple name
        // first.
        return String.format("%s,what=%d,obj=%s,arg1=%d,arg2=%d", objArr);
    }
}
