/*
 * Android string resource ids that the unit registries pass to context.getString. In each pair,
 * the bare field supplies the AreaUnit symbol and the _name field its display name, in the order
 * the registries pass them.
 */
package app.unit;

public final class UnitStrings {
	/**
	 * Fields without an initializer are blank finals, so Java requires the static block below to
	 * assign each exactly once.
	 */
	public static final int unit_area_acre;
	public static final int unit_area_acre_name;
	public static final int unit_area_are;
	public static final int unit_area_are_name;
	/**
	 * Fields given a literal here are compile-time constants that get copied into the code using
	 * them. The blank finals assigned in the static block are not constants, so reading one
	 * triggers this class's initialization, and they cannot serve as switch case labels or
	 * annotation values.
	 */
	public static final int unit_area_cm2 = 2131758506;
	public static final int unit_area_cm2_name = 2131758507;
	public static final int unit_area_dm2 = 2131758508;
	public static final int unit_area_dm2_name = 2131758509;
	public static final int unit_area_ft2;
	public static final int unit_area_ft2_name;
	public static final int unit_area_ha;
	public static final int unit_area_ha_name;
	public static final int unit_area_km2;
	public static final int unit_area_km2_name;
	public static final int unit_area_m2;
	public static final int unit_area_m2_name;
	public static final int unit_area_mi2;
	public static final int unit_area_mi2_name;
	public static final int unit_area_mu;
	public static final int unit_area_mu_name;
	public static final int unit_length_cm;
	public static final int unit_length_cm_name;
	public static final int unit_length_dm;
	public static final int unit_length_dm_name;
	public static final int unit_length_ft;
	public static final int unit_length_ft_name;
	public static final int unit_length_km;
	public static final int unit_length_km_name;
	public static final int unit_length_m;
	public static final int unit_length_m_name;
	public static final int unit_length_yd;
	public static final int unit_length_yd_name;
	public static final int unit_speed_kmph;
	public static final int unit_speed_kmph_name;
	public static final int unit_speed_mph = 2131758536;
	public static final int unit_speed_mph_name = 2131758537;
	public static final int unit_speed_mps;
	public static final int unit_speed_mps_name;
	public static final int unit_volume_l;
	public static final int unit_volume_l_name;
	public static final int unit_volume_ml;
	public static final int unit_volume_ml_name;

  static {
    // Assignment order within this block does not matter, because each value is a literal and no
    // field reads another.
    unit_area_km2 = 2131758514;
    unit_area_km2_name = 2131758515;
    unit_area_m2 = 2131758516;
    unit_area_m2_name = 2131758517;
    unit_length_ft = 2131758526;
    unit_length_ft_name = 2131758527;
    unit_length_km = 2131758528;
    unit_length_km_name = 2131758529;
    unit_length_m = 2131758530;
    unit_length_m_name = 2131758531;
    unit_length_yd = 2131758532;
    unit_length_yd_name = 2131758533;
    unit_speed_kmph = 2131758534;
    unit_speed_kmph_name = 2131758535;
    unit_speed_mps = 2131758538;
    unit_speed_mps_name = 2131758539;
    unit_volume_l = 2131758544;
    unit_volume_l_name = 2131758545;
    unit_volume_ml = 2131758546;
    unit_volume_ml_name = 2131758547;

    unit_area_acre = 2131758502;
    unit_area_acre_name = 2131758503;
    unit_area_are = 2131758504;
    unit_area_are_name = 2131758505;
    unit_area_ft2 = 2131758510;
    unit_area_ft2_name = 2131758511;
    unit_area_ha = 2131758512;
    unit_area_ha_name = 2131758513;
    unit_area_mi2 = 2131758518;
    unit_area_mi2_name = 2131758519;
    unit_area_mu = 2131758520;
    unit_area_mu_name = 2131758521;
    unit_length_cm = 2131758522;
    unit_length_cm_name = 2131758523;
    unit_length_dm = 2131758524;
    unit_length_dm_name = 2131758525;
  }
}
