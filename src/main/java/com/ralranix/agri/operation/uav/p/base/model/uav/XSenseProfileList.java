/*
 * Container whose profiles list receives an array of XSenseProfile entries.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import java.util.ArrayList;

public class XSenseProfileList {
   public ArrayList<XSenseProfile> profiles;
}
