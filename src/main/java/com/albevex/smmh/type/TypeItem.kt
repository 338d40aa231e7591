/*
 * Row kinds for the quiz list: a static header, a multiple-choice question, or an ad slot.
 */
package com.albevex.smmh.type

sealed class TypeItem {
    object Header : TypeItem()
    data class Question(
        val series: String,
        val question: String,
        val choices: List<String>,
        val correctIndex: Int
    ) : TypeItem()
    object Ad : TypeItem()
}
