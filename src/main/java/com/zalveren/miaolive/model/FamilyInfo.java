package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The family (guild) a user belongs to.
 */
public class FamilyInfo implements Serializable {

    /**
     * Serializable with no serialVersionUID, so the JVM derives one from the class shape. Changing
     * fields breaks reading older serialized data.
     */
    private String familyName;

    public String getFamilyName() {
        return familyName;
    }
}
