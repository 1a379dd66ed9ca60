package com.ralnoza.mea.data.model

class AppEnums {
    /**
     * value is the number the API sends and reads for the gender.
     */
    enum class Gender(val value: Int) {
        MALE(1),
        FEMALE(2)
    }
}
