/*
 * Declares a BaseModel subtype that adds no fields of its own.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class ShouYeZhuanQuModel:BaseModel()
