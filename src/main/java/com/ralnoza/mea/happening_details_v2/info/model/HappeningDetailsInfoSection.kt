package com.ralnoza.mea.happening_details_v2.info.model

import com.ralnoza.mea.happening_details_v2.info.enum_.HappeningDetailsInfoSectionEnum

/**
 The Model used in the happening details info screen ( see happening - share follow other media recommended sections)
 */
data class HappeningDetailsInfoSection(
    /**
     *  Section Type ( see the enum HappeningDetailsInfoSectionEnum )
     */
    var sectionType: HappeningDetailsInfoSectionEnum,

    /**
     * Section Data
     * @Nullable
     */
    var data: Any?
)
