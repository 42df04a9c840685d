/*
 * Subtracts the array's mean from every element; for example [1, 2, 6] has mean 3 and becomes [-2,
 * -1, 3].
 */
package com.zalririx.sdk.internal

internal object MeanDetrendFunction: (DoubleArray) -> DoubleArray {

    override fun invoke(input: DoubleArray): DoubleArray {
        val mean = input.average()

        val res = DoubleArray(input.size)
        for (i in input.indices) {
            res[i] = input[i] - mean
        }
        return res
    }
}
