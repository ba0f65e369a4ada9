/*
 * Computes an approximate moon state for one instant, once, in the constructor. The instant is
 * turned into a Julian day in UTC. Simple periodic formulas then derive from that day the age
 * within the cycle, a phase number from 1 to 8, the distance in earth radii, and the ecliptic
 * latitude and longitude. A zodiac name is picked from the longitude. The getters return these
 * stored values, and round2 formats numbers to two decimals for display.
 */
package com.fendevia.mobile.moon;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class MoonInfo {
	private Date date;
	private double julianDay;
	private double age;
	private int phase;
	private double distance;
	private double latitude;
	private double longitude;
	private String constellation;

	public MoonInfo(Calendar now) {
		date = now.getTime();

		// Calendar fields are read in UTC so the day number does not depend on the device's time
		// zone. Only the hour and minute are used below.
		Calendar utcNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utcNow.setTime(now.getTime());
		utcNow.set(Calendar.SECOND, 0);

		// Convert date to Julian day number
		int year = utcNow.get(Calendar.YEAR);
		int month = utcNow.get(Calendar.MONTH) + 1;
		int day = utcNow.get(Calendar.DAY_OF_MONTH);
		int hour = utcNow.get(Calendar.HOUR_OF_DAY);
		int minute = utcNow.get(Calendar.MINUTE);

		// (12 - month) / 10 is integer division: 1 for January and February and 0 otherwise, so
		// those two months count toward the previous year.
		int Y = (int) (year - Math.floor((12 - month) / 10));
		// Shifts the months so March is 0 and February is 11, putting the leap day at the end of
		// the counted year.
		int M = month + 9;
		if (M >= 12)
			M -= 12;

		// Whole days in Y + 4712 years at 365.25 days each, which includes the leap days.
		int A = (int) Math.floor(365.25 * (Y + 4712));
		int B = (int) Math.floor(30.6 * M + 0.5);
		// Century leap-year correction, using integer division of Y by 100. It is subtracted only
		// for day numbers past 2299160.
		int C = (int) (Math.floor(Math.floor(Y / 100 + 49) * 0.75) - 38);
		julianDay = A + B + day + 59;
		if (julianDay > 2299160)
			julianDay -= C;
		// Adds the time of day as a fraction of a day; seconds are ignored, so 18:00 adds 0.75.
		julianDay += (hour * 3600 + minute * 60) / 86400.0;
		// Julian days begin at noon, so the midnight-based count is moved back half a day.
		julianDay -= 0.5;

		// Calculate the approximate phase of the moon
		double phaseMoon = fractionOf((julianDay - 2451550.25972) / 29.530588853);
		age = phaseMoon * 29.530588853;
		// Eight bins of about 3.69 days each. The first bin straddles the cycle start, so ages
		// from 27.68493 up also map to phase 1. Example: age 10 falls in [9.22831, 12.91963) and
		// gives phase 4.
		if (age < 1.84566)
			phase = 1;
		else if (age < 5.53699)
			phase = 2;
		else if (age < 9.22831)
			phase = 3;
		else if (age < 12.91963)
			phase = 4;
		else if (age < 16.61096)
			phase = 5;
		else if (age < 20.30228)
			phase = 6;
		else if (age < 23.99361)
			phase = 7;
		else if (age < 27.68493)
			phase = 8;
		else
			phase = 1;

		// AG and RA are angles in radians taken from two cycles. The terms below use them to
		// correct the mean values.
		double AG = phaseMoon * 2 * Math.PI;
		double RA = 2 * Math.PI * fractionOf((julianDay - 2451562.20) / 27.55454988);

		// Calculate distance in units of the earth's radius
		// Mean distance of the moon is 60.4 radii.
		distance = 60.4 - 3.3 * Math.cos(RA) - 0.6 * Math.cos(AG * 2.0 - RA) - 0.5 * Math.cos(AG * 2.0);

		// Ecliptic latitude of the moon. Mean max lat. of moon is
		// 5.1 degrees.
		latitude = 5.1 * Math.sin(2 * Math.PI * fractionOf((julianDay - 2451565.20) / 27.212220817));

		// Ecliptic longitude
		longitude = 360 * fractionOf((julianDay - 2451555.80) / 27.321582241) + 6.3 * Math.sin(RA) + 1.3 * Math.sin(AG
				* 2 - RA) + 0.7 * Math.sin(2 * AG);

		// The sine terms can move the longitude up to 8.3 degrees outside 0 to 360. Values below 0
		// match the first test and values above 360 reach the last, and both give Pisces.
		if (longitude < 33.18)
			constellation = "Pisces";
		else if (longitude < 51.16)
			constellation = "Aries";
		else if (longitude < 93.44)
			constellation = "Taurus";
		else if (longitude < 119.48)
			constellation = "Gemini";
		else if (longitude < 135.30)
			constellation = "Cancer";
		else if (longitude < 173.34)
			constellation = "Leo";
		else if (longitude < 224.17)
			constellation = "Virgo";
		else if (longitude < 242.57)
			constellation = "Libra";
		else if (longitude < 271.26)
			constellation = "Scorpio";
		else if (longitude < 302.49)
			constellation = "Sagittarius";
		else if (longitude < 311.72)
			constellation = "Capricorn";
		else if (longitude < 348.58)
			constellation = "Aquarius";
		else
			constellation = "Pisces";
	}

	private static double fractionOf(double val) {
		// The int cast truncates toward zero, so negative values need the +1: -2.25 gives -0.25,
		// then 0.75.
		val = val - (int) val;
		if (val < 0)
			val++;

		return val;
	}

	public static double round2(double d) {
		// Adding 0.005 before the floor rounds half up: 3.14159 becomes 314.659, floors to 314,
		// and returns 3.14.
		return Math.floor(100.0 * (d + 0.005)) / 100.0;
	}

	public final int getPhase() {
		return phase;
	}

	public final double getAge() {
		return age;
	}

	public final double getDistance() {
		return distance;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final String getConstellation() {
		return constellation;
	}

	public final String getDateString() {
		if (date != null)
			return date.toString();
		return ""; //$NON-NLS-1$
	}

	public final String toString() {
		// Multi-line summary of every computed value, with numbers rounded as they are on screen.
		StringBuffer result = new StringBuffer();

		result.append("Moon Information\n\n");
		result.append("Date: " + date);
		result.append("\nPhase = " + phase);
		result.append("\nAge = " + round2(age) + " days ");
		result.append("\nDistance = " + round2(distance) + " earth radii");
		result.append("\nEcliptic Latitude = " + round2(latitude) + "\u00B0");
		result.append("\nEcliptic Longitude = " + round2(longitude) + "\u00B0");
		result.append("\nConstellation = " + constellation);

		return result.toString();
	}
}
