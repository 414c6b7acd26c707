/*
 * Holds one double amount, set by the constructor and replaceable through setAdd_amt; no sign or
 * range check is applied.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

public class TaoCanEventBean implements Serializable {
    private static final long serialVersionUID = -5576335489779482507L;

    public TaoCanEventBean(double addamt) {
        this.add_amt = addamt;
    }

    private double add_amt;

    public double getAdd_amt() {
        return add_amt;
    }

    public void setAdd_amt(double add_amt) {
        this.add_amt = add_amt;
    }
}
