/*
 * Declares RiderHomeModel, a BaseModel subclass with no members of its own.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class RiderHomeModel : BaseModel()
