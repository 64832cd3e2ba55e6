/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.model

class DoOrderModel {

}
