package com.evvivo.kahe.entity;

/** One customer-service entry. */
public class KeFuInfo {
}
