/*
 * Pairs a boolean flag with a double amount, both given to the constructor and replaceable later
 * through the setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

public class DuoChiEventBean implements Serializable {
    private static final long serialVersionUID = -5576335489779482507L;
    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public DuoChiEventBean(Boolean b, double addamt){
        this.checkFlag=b;
        this.add_amt =addamt;
    }

    private boolean checkFlag;

    private double add_amt;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public double getAdd_amt() {
        return add_amt;
    }

    public void setAdd_amt(double add_amt) {
        this.add_amt = add_amt;
    }
}
