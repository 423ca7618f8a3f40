/*
 * Holds a serializable list of Multiplay entries in result; the getter returns the stored list
 * itself, not a copy.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderMultiplay implements Serializable {
    private ArrayList<Multiplay> result;

    public ArrayList<Multiplay> getResult() {
        return result;
    }

    public void setResult(ArrayList<Multiplay> result) {
        this.result = result;
    }
}
