/*
 * Declares LogoutModel, an empty class with no members.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

class LogoutModel
