/*
 * Declares an empty class in the model package with no members.
 */
package com.renlera.czx.model;

public class CompanyInfo {
}
