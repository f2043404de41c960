package com.lanneno.dto;

/**
 * A content page from get-content (terms and conditions or privacy policy), as HTML.
 */
public class TermsConditionDTO {
    private String value;

    public String getValue() {
        return value;
    }
}
