/*
 * Pairs a card id with its image address, both read through getters only.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class Card implements Serializable {
    @Getter private int cardId;
    @Getter private String cardUrl;
}
