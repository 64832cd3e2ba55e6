/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.model

class ToHomeModel    //左上角回到商城
