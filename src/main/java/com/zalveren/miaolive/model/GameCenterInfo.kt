/*
 * Mutable game entry: gameName, isshow, androidurl, iosurl and four icon strings.
 */
package com.zalveren.miaolive.model

class GameCenterInfo(var gameName:String,var isshow:Int,
                     var androidurl:String, var iosurl:String,var icon1:String,var icon2:String,var icon3:String, var icon4:String)
