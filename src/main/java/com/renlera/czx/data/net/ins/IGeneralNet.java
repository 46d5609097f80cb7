/*
 * Joins INet and IGeneralDataStore into one type and adds no members.
 */
package com.renlera.czx.data.net.ins;

import com.renlera.czx.data.net.INet;
import com.renlera.czx.data.store.general.IGeneralDataStore;

public interface IGeneralNet extends INet, IGeneralDataStore {
}
