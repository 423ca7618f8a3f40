/*
 * Pairs a list of Gift entries with one BlindBoxCard record, both replaceable.
 */
package com.zalveren.miaolive.model

class BlindBox(var gift: List<Gift>, var cardInfo: BlindBoxCard)
