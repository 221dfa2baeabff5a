package com.norsarix.library.dto;

/**
 * The succeed type of requests whose answer carries no data.
 */
public class EmptyDto {
}
