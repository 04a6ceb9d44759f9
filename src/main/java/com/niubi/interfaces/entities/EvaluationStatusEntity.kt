/*
 * The evaluation endpoints' answer: whether the call is already evaluated.
 */
package com.niubi.interfaces.entities

class EvaluationStatusEntity(val evaluated: Boolean)
