package com.zalveren.miaolive.model;

/**
 * An anchor of a PK contribution list (PkContributionList.anchor / anchor1). No member is read by
 * the app's code yet.
 */
public class PkContributionAnchor {
}
