package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberResolver {
    private static final Object[] encodedStrings;

    private static final String[] names;

    // The encoded data behind decodeString; its contents are removed from this copy.
    private static final String[] encodedStrings2;

    // Cache parallel to encodedStrings2: a null entry has not been decoded yet.
    private static final String[] decodedStrings;

    static {
        encodedStrings2 = new String[0];
        decodedStrings = new String[encodedStrings2.length];
        // initHandles, populateTable and fillLookupTable write slots 0 to 5616.
        encodedStrings = new Object[5617];
        names = new String[encodedStrings.length];
        initHandles();
        populateTable();
        fillLookupTable();
    }

    // Decodes the table entry selected by the key once and caches it in names.
    private static int decodeEntry(long key, long salt)
    {
        // The salt is XORed into both the low and the top bits of the key, so it changes the index
        // as well as the key parts.
        long mixed = key ^ (salt << 48 | salt);
        // The top 18 bits pick the entry, so the index runs from 0 to 262143 and must fit both
        // tables.
        int index = (int) (mixed >>> 46);
        if (names[index] != null) {
            return index;
        }
        var bytesObj = encodedStrings[index];
        // Entries that are not strings, including null, are never cached.
        if (!(bytesObj instanceof String)) {
            return index;
        }
        int offset;
        // Bits 42 to 47 choose one shift for every key part; the value 63 falls to the default.
        switch ((int) (mixed >>> 42 & 0x3fL)) {
            case 0: offset = 12; break;
            case 1: offset = 47; break;
            case 2: offset = 22; break;
            case 3: offset = 13; break;
            case 4: offset = 27; break;
            case 5: offset = 49; break;
            case 6: offset = 54; break;
            case 7: offset = 4; break;
            case 8: offset = 8; break;
            case 9: offset = 44; break;
            case 10: offset = 48; break;
            case 11: offset = 55; break;
            case 12: offset = 46; break;
            case 13: offset = 56; break;
            case 14: offset = 20; break;
            case 15: offset = 32; break;
            case 16: offset = 34; break;
            case 17: offset = 3; break;
            case 18: offset = 63; break;
            case 19: offset = 31; break;
            case 20: offset = 52; break;
            case 21: offset = 29; break;
            case 22: offset = 17; break;
            case 23: offset = 19; break;
            case 24: offset = 5; break;
            case 25: offset = 1; break;
            case 26: offset = 23; break;
            case 27: offset = 53; break;
            case 28: offset = 39; break;
            case 29: offset = 62; break;
            case 30: offset = 14; break;
            case 31: offset = 50; break;
            case 32: offset = 38; break;
            case 33: offset = 21; break;
            case 34: offset = 42; break;
            case 35: offset = 41; break;
            case 36: offset = 7; break;
            case 37: offset = 36; break;
            case 38: offset = 0; break;
            case 39: offset = 60; break;
            case 40: offset = 40; break;
            case 41: offset = 58; break;
            case 42: offset = 37; break;
            case 43: offset = 35; break;
            case 44: offset = 25; break;
            case 45: offset = 11; break;
            case 46: offset = 51; break;
            case 47: offset = 33; break;
            case 48: offset = 9; break;
            case 49: offset = 43; break;
            case 50: offset = 28; break;
            case 51: offset = 2; break;
            case 52: offset = 30; break;
            case 53: offset = 15; break;
            case 54: offset = 45; break;
            case 55: offset = 18; break;
            case 56: offset = 59; break;
            case 57: offset = 24; break;
            case 58: offset = 26; break;
            case 59: offset = 10; break;
            case 60: offset = 6; break;
            case 61: offset = 61; break;
            case 62: offset = 57; break;
            default: offset = 16; break;
        }
        int[] numArray = new int[6];
        for (int i = 0; i < 6; i++) {
            // Six 7-bit fields from bits 0 to 41, highest first, each lowered by the offset modulo
            // 128; a field of 5 with offset 12 gives 121.
            int keyPart = (int) (mixed >>> 7 * (5 - i) & 0x7fL) - offset;
            if (keyPart < 0) {
                keyPart += 128;
            }
            numArray[i] = keyPart;
        }

        char[] bytes = ((String) bytesObj).toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            int keyPart = numArray[i % numArray.length];
            // A zero key part ends decoding and leaves the remaining chars as stored.
            if (keyPart == 0) {
                break;
            }
            bytes[i] ^= keyPart;
        }

        names[index] = new String(bytes);
        return index;
    }


    // Holds two parallel static lookup tables, encodedStrings and names, that share one slot index. A
    // value's position is its only identity, so moving or removing an entry changes what every lookup
    // by that index returns.
  // Fills the lookup table with decoded entries; slots holding a primitive class also get a decoded name.
  private static void initHandles() {
    encodedStrings[0] = decodeString(10254, -24209);
    encodedStrings[1] = decodeString(10255, -3552);
    // Stores a class literal directly instead of a decoded value, so this slot holds a Class and
    // not the result of decodeString.
    encodedStrings[2] = boolean.class;
    // Pairs with the Class stored in slot 2. A new primitive slot needs both writes at the same
    // index, or the two tables fall out of step.
    names[2] = decodeString(10252, 8703);
    encodedStrings[3] = decodeString(10253, -30105);
    encodedStrings[4] = decodeString(10250, 13152);
    encodedStrings[5] = decodeString(10251, -3178);
    // Slot 6 holds void.class, which is a Class object even though void has no values. Its name
    // goes in names[6].
    encodedStrings[6] = void.class;
    names[6] = decodeString(10248, -6869);
    // Slot 7 is paired with names[7] at the same index.
    encodedStrings[7] = long.class;
    names[7] = decodeString(10249, -32374);
    encodedStrings[8] = decodeString(10246, 3240);
    encodedStrings[9] = decodeString(10247, -17086);
    encodedStrings[10] = decodeString(10244, -26381);
    encodedStrings[11] = decodeString(10245, 27804);
    encodedStrings[12] = decodeString(10242, 30745);
    encodedStrings[13] = decodeString(10243, 9637);
    encodedStrings[14] = decodeString(10240, -22808);
    // Slot 15 is paired with names[15] at the same index.
    encodedStrings[15] = int.class;
    names[15] = decodeString(10241, 27921);
    encodedStrings[16] = decodeString(10270, 29591);
    encodedStrings[17] = decodeString(10271, 3403);
    encodedStrings[18] = decodeString(10268, 20953);
    // Slot 19 is paired with names[19] at the same index.
    encodedStrings[19] = byte.class;
    names[19] = decodeString(10269, -5610);
    encodedStrings[20] = decodeString(10266, -31206);
    encodedStrings[21] = decodeString(10267, 32603);
    encodedStrings[22] = decodeString(10264, 20030);
    encodedStrings[23] = decodeString(10265, -6250);
    encodedStrings[24] = decodeString(10262, 29317);
    encodedStrings[25] = decodeString(10263, 31295);
    encodedStrings[26] = decodeString(10260, 9257);
    encodedStrings[27] = decodeString(10261, -8131);
    encodedStrings[28] = decodeString(10258, 17998);
    encodedStrings[29] = decodeString(10259, -20761);
    encodedStrings[30] = decodeString(10256, 14182);
    encodedStrings[31] = decodeString(10257, 2054);
    encodedStrings[32] = decodeString(10286, -29422);
    encodedStrings[33] = decodeString(10287, -8342);
    encodedStrings[34] = decodeString(10284, -20214);
    encodedStrings[35] = decodeString(10285, -22085);
    encodedStrings[36] = decodeString(10282, -22088);
    encodedStrings[37] = decodeString(10283, -29631);
    encodedStrings[38] = decodeString(10280, -21525);
    encodedStrings[39] = decodeString(10281, -7979);
    encodedStrings[40] = decodeString(10278, -26598);
    encodedStrings[41] = decodeString(10279, -17705);
    encodedStrings[42] = decodeString(10276, -29028);
    encodedStrings[43] = decodeString(10277, -27914);
    encodedStrings[44] = decodeString(10274, 7853);
    encodedStrings[45] = decodeString(10275, 16527);
    encodedStrings[46] = decodeString(10272, 19572);
    encodedStrings[47] = decodeString(10273, 12339);
    encodedStrings[48] = decodeString(10302, 7795);
    encodedStrings[49] = decodeString(10303, 22475);
    encodedStrings[50] = decodeString(10300, 20525);
    encodedStrings[51] = decodeString(10301, -23030);
    encodedStrings[52] = decodeString(10298, -15226);
    encodedStrings[53] = decodeString(10299, 3905);
    encodedStrings[54] = decodeString(10296, 14185);
    encodedStrings[55] = decodeString(10297, 1014);
    encodedStrings[56] = decodeString(10294, -24709);
    encodedStrings[57] = decodeString(10295, -26937);
    encodedStrings[58] = decodeString(10292, 1322);
    encodedStrings[59] = decodeString(10293, 9041);
    encodedStrings[60] = decodeString(10290, 1818);
    encodedStrings[61] = decodeString(10291, 27509);
    encodedStrings[62] = decodeString(10288, 12406);
    encodedStrings[63] = decodeString(10289, 28915);
    encodedStrings[64] = decodeString(10318, 20779);
    encodedStrings[65] = decodeString(10319, -21766);
    encodedStrings[66] = decodeString(10316, 10055);
    encodedStrings[67] = decodeString(10317, -22913);
    encodedStrings[68] = decodeString(10314, -22408);
    encodedStrings[69] = decodeString(10315, 5540);
    encodedStrings[70] = decodeString(10312, -14687);
    encodedStrings[71] = decodeString(10313, -30430);
    encodedStrings[72] = decodeString(10310, -16672);
    encodedStrings[73] = decodeString(10311, -3566);
    encodedStrings[74] = decodeString(10308, 11515);
    encodedStrings[75] = decodeString(10309, 30);
    encodedStrings[76] = decodeString(10306, 10321);
    encodedStrings[77] = decodeString(10307, 20670);
    encodedStrings[78] = decodeString(10304, -26893);
    encodedStrings[79] = decodeString(10305, 14031);
    encodedStrings[80] = decodeString(10334, 32341);
    encodedStrings[81] = decodeString(10335, 15908);
    encodedStrings[82] = decodeString(10332, 9028);
    encodedStrings[83] = decodeString(10333, 11214);
    encodedStrings[84] = decodeString(10330, -21293);
    encodedStrings[85] = decodeString(10331, -30150);
    encodedStrings[86] = decodeString(10328, 29719);
    encodedStrings[87] = decodeString(10329, -27978);
    encodedStrings[88] = decodeString(10326, 22264);
    encodedStrings[89] = decodeString(10327, 15439);
    encodedStrings[90] = decodeString(10324, 1171);
    encodedStrings[91] = decodeString(10325, -32443);
    encodedStrings[92] = decodeString(10322, -15967);
    encodedStrings[93] = decodeString(10323, 26680);
    encodedStrings[94] = decodeString(10320, 31703);
    encodedStrings[95] = decodeString(10321, 29457);
    encodedStrings[96] = decodeString(10350, 7943);
    encodedStrings[97] = decodeString(10351, -4250);
    encodedStrings[98] = decodeString(10348, -11235);
    encodedStrings[99] = decodeString(10349, 1738);
    encodedStrings[100] = decodeString(10346, -27833);
    encodedStrings[101] = decodeString(10347, 32268);
    encodedStrings[102] = decodeString(10344, 19318);
    encodedStrings[103] = decodeString(10345, 7);
    encodedStrings[104] = decodeString(10342, -25169);
    encodedStrings[105] = decodeString(10343, -29750);
    encodedStrings[106] = decodeString(10340, -14297);
    encodedStrings[107] = decodeString(10341, 29126);
    encodedStrings[108] = decodeString(10338, 32607);
    encodedStrings[109] = decodeString(10339, -28621);
    encodedStrings[110] = decodeString(10336, -4833);
    encodedStrings[111] = decodeString(10337, -19440);
    encodedStrings[112] = decodeString(10366, 32083);
    encodedStrings[113] = decodeString(10367, -26402);
    encodedStrings[114] = decodeString(10364, -27716);
    encodedStrings[115] = decodeString(10365, -11775);
    encodedStrings[116] = decodeString(10362, 6937);
    encodedStrings[117] = decodeString(10363, 2486);
    encodedStrings[118] = decodeString(10360, 16404);
    encodedStrings[119] = decodeString(10361, -24929);
    encodedStrings[120] = decodeString(10358, 20194);
    encodedStrings[121] = decodeString(10359, -8374);
    encodedStrings[122] = decodeString(10356, 32149);
    encodedStrings[123] = decodeString(10357, -17247);
    encodedStrings[124] = decodeString(10354, 16964);
    encodedStrings[125] = decodeString(10355, 10825);
    encodedStrings[126] = decodeString(10352, 26586);
    encodedStrings[127] = decodeString(10353, 5543);
    encodedStrings[128] = decodeString(10382, -26786);
    encodedStrings[129] = decodeString(10383, -26323);
    encodedStrings[130] = decodeString(10380, 21403);
    encodedStrings[131] = decodeString(10381, -13474);
    encodedStrings[132] = decodeString(10378, -13850);
    encodedStrings[133] = decodeString(10379, 23555);
    encodedStrings[134] = decodeString(10376, -24949);
    encodedStrings[135] = decodeString(10377, -28917);
    encodedStrings[136] = decodeString(10374, 15053);
    encodedStrings[137] = decodeString(10375, -19289);
    encodedStrings[138] = decodeString(10372, 1575);
    encodedStrings[139] = decodeString(10373, -20709);
    encodedStrings[140] = decodeString(10370, 6728);
    encodedStrings[141] = decodeString(10371, 1036);
    encodedStrings[142] = decodeString(10368, -25807);
    encodedStrings[143] = decodeString(10369, -20378);
    encodedStrings[144] = decodeString(10398, -12246);
    encodedStrings[145] = decodeString(10399, 31929);
    encodedStrings[146] = decodeString(10396, 9025);
    encodedStrings[147] = decodeString(10397, -27224);
    encodedStrings[148] = decodeString(10394, -27471);
    encodedStrings[149] = decodeString(10395, 15053);
    encodedStrings[150] = decodeString(10392, 12723);
    encodedStrings[151] = decodeString(10393, 25485);
    encodedStrings[152] = decodeString(10390, -8079);
    encodedStrings[153] = decodeString(10391, -21226);
    encodedStrings[154] = decodeString(10388, -24355);
    encodedStrings[155] = decodeString(10389, 18897);
    encodedStrings[156] = decodeString(10386, -19601);
    encodedStrings[157] = decodeString(10387, -9659);
    encodedStrings[158] = decodeString(10384, 23852);
    encodedStrings[159] = decodeString(10385, -18776);
    encodedStrings[160] = decodeString(10414, -21436);
    encodedStrings[161] = decodeString(10415, 7903);
    encodedStrings[162] = decodeString(10412, 12371);
    encodedStrings[163] = decodeString(10413, -17826);
    encodedStrings[164] = decodeString(10410, -26797);
    encodedStrings[165] = decodeString(10411, 14805);
    encodedStrings[166] = decodeString(10408, 27704);
    encodedStrings[167] = decodeString(10409, -11055);
    encodedStrings[168] = decodeString(10406, 6378);
    encodedStrings[169] = decodeString(10407, 11468);
    encodedStrings[170] = decodeString(10404, 15009);
    encodedStrings[171] = decodeString(10405, -768);
    encodedStrings[172] = decodeString(10402, -17710);
    encodedStrings[173] = decodeString(10403, -21235);
    encodedStrings[174] = decodeString(10400, 26632);
    encodedStrings[175] = decodeString(10401, 8856);
    encodedStrings[176] = decodeString(10430, -23938);
    encodedStrings[177] = decodeString(10431, -13916);
    encodedStrings[178] = decodeString(10428, -19762);
    encodedStrings[179] = decodeString(10429, -2260);
    encodedStrings[180] = decodeString(10426, -22205);
    encodedStrings[181] = decodeString(10427, 7829);
    encodedStrings[182] = decodeString(10424, 30410);
    encodedStrings[183] = decodeString(10425, 28590);
    encodedStrings[184] = decodeString(10422, -22373);
    encodedStrings[185] = decodeString(10423, -6881);
    encodedStrings[186] = decodeString(10420, -8998);
    encodedStrings[187] = decodeString(10421, 32158);
    encodedStrings[188] = decodeString(10418, -13388);
    encodedStrings[189] = decodeString(10419, 31834);
    encodedStrings[190] = decodeString(10416, 13357);
    encodedStrings[191] = decodeString(10417, -5398);
    encodedStrings[192] = decodeString(10446, -22727);
    encodedStrings[193] = decodeString(10447, 29204);
    encodedStrings[194] = decodeString(10444, -14786);
    encodedStrings[195] = decodeString(10445, -30432);
    encodedStrings[196] = decodeString(10442, 27173);
    encodedStrings[197] = decodeString(10443, 509);
    encodedStrings[198] = decodeString(10440, -32220);
    encodedStrings[199] = decodeString(10441, -27998);
    encodedStrings[200] = decodeString(10438, -19198);
    encodedStrings[201] = decodeString(10439, 4583);
    encodedStrings[202] = decodeString(10436, -27277);
    encodedStrings[203] = decodeString(10437, 19199);
    encodedStrings[204] = decodeString(10434, -19136);
    encodedStrings[205] = decodeString(10435, -4250);
    encodedStrings[206] = decodeString(10432, 18002);
    encodedStrings[207] = decodeString(10433, -31431);
    encodedStrings[208] = decodeString(10462, -810);
    encodedStrings[209] = decodeString(10463, -12312);
    encodedStrings[210] = decodeString(10460, -28565);
    encodedStrings[211] = decodeString(10461, 16519);
    encodedStrings[212] = decodeString(10458, -18634);
    encodedStrings[213] = decodeString(10459, 10712);
    encodedStrings[214] = decodeString(10456, -27849);
    encodedStrings[215] = decodeString(10457, 12351);
    encodedStrings[216] = decodeString(10454, -20204);
    encodedStrings[217] = decodeString(10455, -27591);
    encodedStrings[218] = decodeString(10452, 4827);
    encodedStrings[219] = decodeString(10453, -1308);
    encodedStrings[220] = decodeString(10450, 23880);
    encodedStrings[221] = decodeString(10451, -16395);
    encodedStrings[222] = decodeString(10448, -24483);
    encodedStrings[223] = decodeString(10449, -4586);
    encodedStrings[224] = decodeString(10478, 21099);
    encodedStrings[225] = decodeString(10479, -31263);
    encodedStrings[226] = decodeString(10476, -17802);
    encodedStrings[227] = decodeString(10477, 21533);
    encodedStrings[228] = decodeString(10474, -19288);
    encodedStrings[229] = decodeString(10475, -31279);
    encodedStrings[230] = decodeString(10472, -849);
    encodedStrings[231] = decodeString(10473, -167);
    encodedStrings[232] = decodeString(10470, -26971);
    encodedStrings[233] = decodeString(10471, -27099);
    encodedStrings[234] = decodeString(10468, -16736);
    encodedStrings[235] = decodeString(10469, -8505);
    encodedStrings[236] = decodeString(10466, 5102);
    encodedStrings[237] = decodeString(10467, 10654);
    encodedStrings[238] = decodeString(10464, 4041);
    encodedStrings[239] = decodeString(10465, 21269);
    encodedStrings[240] = decodeString(10494, 14489);
    encodedStrings[241] = decodeString(10495, 28595);
    encodedStrings[242] = decodeString(10492, 28342);
    encodedStrings[243] = decodeString(10493, -12098);
    encodedStrings[244] = decodeString(10490, -26082);
    encodedStrings[245] = decodeString(10491, -15310);
    encodedStrings[246] = decodeString(10488, 6993);
    encodedStrings[247] = decodeString(10489, 9703);
    encodedStrings[248] = decodeString(10486, -30414);
    encodedStrings[249] = decodeString(10487, 18468);
    encodedStrings[250] = decodeString(10484, 18070);
    encodedStrings[251] = decodeString(10485, 11348);
    encodedStrings[252] = decodeString(10482, 31778);
    encodedStrings[253] = decodeString(10483, -12174);
    encodedStrings[254] = decodeString(10480, -10229);
    encodedStrings[255] = decodeString(10481, -32554);
    encodedStrings[256] = decodeString(10510, -14446);
    encodedStrings[257] = decodeString(10511, -29418);
    encodedStrings[258] = decodeString(10508, 17027);
    encodedStrings[259] = decodeString(10509, 9726);
    encodedStrings[260] = decodeString(10506, 24705);
    encodedStrings[261] = decodeString(10507, -1774);
    encodedStrings[262] = decodeString(10504, 30056);
    encodedStrings[263] = decodeString(10505, 848);
    encodedStrings[264] = decodeString(10502, 20831);
    encodedStrings[265] = decodeString(10503, 5491);
    encodedStrings[266] = decodeString(10500, 25178);
    encodedStrings[267] = decodeString(10501, -9357);
    encodedStrings[268] = decodeString(10498, 31917);
    encodedStrings[269] = decodeString(10499, -16135);
    encodedStrings[270] = decodeString(10496, -16908);
    encodedStrings[271] = decodeString(10497, -13358);
    encodedStrings[272] = decodeString(10526, 10188);
    encodedStrings[273] = decodeString(10527, -10154);
    encodedStrings[274] = decodeString(10524, -10495);
    encodedStrings[275] = decodeString(10525, -22437);
    encodedStrings[276] = decodeString(10522, 27168);
    encodedStrings[277] = decodeString(10523, -4272);
    encodedStrings[278] = decodeString(10520, -7456);
    encodedStrings[279] = decodeString(10521, 28007);
    encodedStrings[280] = decodeString(10518, -26086);
    encodedStrings[281] = decodeString(10519, 2609);
    encodedStrings[282] = decodeString(10516, 9366);
    encodedStrings[283] = decodeString(10517, 27105);
    encodedStrings[284] = decodeString(10514, -12496);
    encodedStrings[285] = decodeString(10515, 23785);
    encodedStrings[286] = decodeString(10512, 1978);
    encodedStrings[287] = decodeString(10513, 17842);
    encodedStrings[288] = decodeString(10542, 406);
    encodedStrings[289] = decodeString(10543, 30635);
    encodedStrings[290] = decodeString(10540, 13472);
    encodedStrings[291] = decodeString(10541, 8543);
    encodedStrings[292] = decodeString(10538, -25686);
    encodedStrings[293] = decodeString(10539, -756);
    encodedStrings[294] = decodeString(10536, 26545);
    encodedStrings[295] = decodeString(10537, 31044);
    encodedStrings[296] = decodeString(10534, 31992);
    encodedStrings[297] = decodeString(10535, 5576);
    encodedStrings[298] = decodeString(10532, -23883);
    encodedStrings[299] = decodeString(10533, -25424);
    encodedStrings[300] = decodeString(10530, 28518);
    encodedStrings[301] = decodeString(10531, -16009);
    encodedStrings[302] = decodeString(10528, 5184);
    encodedStrings[303] = decodeString(10529, -28020);
    encodedStrings[304] = decodeString(10558, 6309);
    encodedStrings[305] = decodeString(10559, 29100);
    encodedStrings[306] = decodeString(10556, 20244);
    encodedStrings[307] = decodeString(10557, 8760);
    encodedStrings[308] = decodeString(10554, -19753);
    encodedStrings[309] = decodeString(10555, -6361);
    encodedStrings[310] = decodeString(10552, 12050);
    encodedStrings[311] = decodeString(10553, 32391);
    encodedStrings[312] = decodeString(10550, -19180);
    encodedStrings[313] = decodeString(10551, -3944);
    encodedStrings[314] = decodeString(10548, 3621);
    encodedStrings[315] = decodeString(10549, 18274);
    encodedStrings[316] = decodeString(10546, -30642);
    encodedStrings[317] = decodeString(10547, 3211);
    encodedStrings[318] = decodeString(10544, 31333);
    encodedStrings[319] = decodeString(10545, -11908);
    encodedStrings[320] = decodeString(10574, 5585);
    encodedStrings[321] = decodeString(10575, -8269);
    encodedStrings[322] = decodeString(10572, -25762);
    encodedStrings[323] = decodeString(10573, -10595);
    encodedStrings[324] = decodeString(10570, 9964);
    encodedStrings[325] = decodeString(10571, -488);
    encodedStrings[326] = decodeString(10568, 12025);
    encodedStrings[327] = decodeString(10569, -11862);
    encodedStrings[328] = decodeString(10566, 21343);
    encodedStrings[329] = decodeString(10567, 15945);
    encodedStrings[330] = decodeString(10564, 2314);
    encodedStrings[331] = decodeString(10565, 3816);
    encodedStrings[332] = decodeString(10562, -22793);
    encodedStrings[333] = decodeString(10563, 22943);
    encodedStrings[334] = decodeString(10560, 32120);
    encodedStrings[335] = decodeString(10561, 25952);
    encodedStrings[336] = decodeString(10590, 11634);
    encodedStrings[337] = decodeString(10591, 17399);
    encodedStrings[338] = decodeString(10588, -655);
    encodedStrings[339] = decodeString(10589, 27908);
    encodedStrings[340] = decodeString(10586, -29133);
    encodedStrings[341] = decodeString(10587, -28934);
    encodedStrings[342] = decodeString(10584, 9888);
    encodedStrings[343] = decodeString(10585, 9265);
    encodedStrings[344] = decodeString(10582, 10619);
    encodedStrings[345] = decodeString(10583, -13358);
    encodedStrings[346] = decodeString(10580, 21862);
    encodedStrings[347] = decodeString(10581, -31563);
    encodedStrings[348] = decodeString(10578, -565);
    encodedStrings[349] = decodeString(10579, -21595);
    encodedStrings[350] = decodeString(10576, -11369);
    encodedStrings[351] = decodeString(10577, -5379);
    encodedStrings[352] = decodeString(10606, -18255);
    encodedStrings[353] = decodeString(10607, -1734);
    encodedStrings[354] = decodeString(10604, 19568);
    encodedStrings[355] = decodeString(10605, -12816);
    encodedStrings[356] = decodeString(10602, 11251);
    encodedStrings[357] = decodeString(10603, -13248);
    encodedStrings[358] = decodeString(10600, -11052);
    encodedStrings[359] = decodeString(10601, 21907);
    encodedStrings[360] = decodeString(10598, -6340);
    encodedStrings[361] = decodeString(10599, 9552);
    encodedStrings[362] = decodeString(10596, -3126);
    encodedStrings[363] = decodeString(10597, -3780);
    encodedStrings[364] = decodeString(10594, -22224);
    encodedStrings[365] = decodeString(10595, -24154);
    encodedStrings[366] = decodeString(10592, -14095);
    encodedStrings[367] = decodeString(10593, -29742);
    encodedStrings[368] = decodeString(10622, -20349);
    encodedStrings[369] = decodeString(10623, 29136);
    encodedStrings[370] = decodeString(10620, 26813);
    encodedStrings[371] = decodeString(10621, 3271);
    encodedStrings[372] = decodeString(10618, 29148);
    encodedStrings[373] = decodeString(10619, 7585);
    encodedStrings[374] = decodeString(10616, 16914);
    encodedStrings[375] = decodeString(10617, -31063);
    encodedStrings[376] = decodeString(10614, 8167);
    encodedStrings[377] = decodeString(10615, 566);
    encodedStrings[378] = decodeString(10612, 28271);
    encodedStrings[379] = decodeString(10613, -31847);
    encodedStrings[380] = decodeString(10610, -11393);
    encodedStrings[381] = decodeString(10611, 5731);
    encodedStrings[382] = decodeString(10608, 9373);
    encodedStrings[383] = decodeString(10609, 31562);
    encodedStrings[384] = decodeString(10638, 23775);
    encodedStrings[385] = decodeString(10639, 10715);
    encodedStrings[386] = decodeString(10636, -12129);
    encodedStrings[387] = decodeString(10637, -18131);
    encodedStrings[388] = decodeString(10634, 32178);
    encodedStrings[389] = decodeString(10635, -26526);
    encodedStrings[390] = decodeString(10632, -23865);
    encodedStrings[391] = decodeString(10633, 22411);
    encodedStrings[392] = decodeString(10630, -2292);
    encodedStrings[393] = decodeString(10631, 6774);
    encodedStrings[394] = decodeString(10628, 27557);
    encodedStrings[395] = decodeString(10629, 19666);
    encodedStrings[396] = decodeString(10626, -19666);
    encodedStrings[397] = decodeString(10627, -27715);
    encodedStrings[398] = decodeString(10624, 11278);
    encodedStrings[399] = decodeString(10625, -6984);
    encodedStrings[400] = decodeString(10654, 14045);
    encodedStrings[401] = decodeString(10655, -15565);
    encodedStrings[402] = decodeString(10652, 17955);
    encodedStrings[403] = decodeString(10653, 20842);
    encodedStrings[404] = decodeString(10650, -6985);
    encodedStrings[405] = decodeString(10651, -3080);
    encodedStrings[406] = decodeString(10648, 31643);
    encodedStrings[407] = decodeString(10649, 5276);
    encodedStrings[408] = decodeString(10646, -12750);
    encodedStrings[409] = decodeString(10647, -25921);
    encodedStrings[410] = decodeString(10644, -19995);
    encodedStrings[411] = decodeString(10645, -12950);
    encodedStrings[412] = decodeString(10642, 21537);
    encodedStrings[413] = decodeString(10643, 624);
    encodedStrings[414] = decodeString(10640, 3490);
    encodedStrings[415] = decodeString(10641, 2735);
    encodedStrings[416] = decodeString(10670, -23357);
    encodedStrings[417] = decodeString(10671, 25106);
    encodedStrings[418] = decodeString(10668, -17321);
    encodedStrings[419] = decodeString(10669, -10851);
    encodedStrings[420] = decodeString(10666, 7715);
    encodedStrings[421] = decodeString(10667, -31790);
    encodedStrings[422] = decodeString(10664, 6531);
    encodedStrings[423] = decodeString(10665, -11817);
    encodedStrings[424] = decodeString(10662, 31490);
    encodedStrings[425] = decodeString(10663, -5231);
    encodedStrings[426] = decodeString(10660, 31055);
    encodedStrings[427] = decodeString(10661, -18209);
    encodedStrings[428] = decodeString(10658, -7432);
    encodedStrings[429] = decodeString(10659, 18345);
    encodedStrings[430] = decodeString(10656, -10918);
    encodedStrings[431] = decodeString(10657, -3006);
    encodedStrings[432] = decodeString(10686, 21105);
    encodedStrings[433] = decodeString(10687, 12661);
    encodedStrings[434] = decodeString(10684, -7065);
    encodedStrings[435] = decodeString(10685, 28370);
    encodedStrings[436] = decodeString(10682, -28787);
    encodedStrings[437] = decodeString(10683, -3121);
    encodedStrings[438] = decodeString(10680, -5755);
    encodedStrings[439] = decodeString(10681, 8424);
    encodedStrings[440] = decodeString(10678, -2622);
    encodedStrings[441] = decodeString(10679, 29162);
    encodedStrings[442] = decodeString(10676, -9886);
    encodedStrings[443] = decodeString(10677, -4280);
    encodedStrings[444] = decodeString(10674, 7121);
    encodedStrings[445] = decodeString(10675, 9725);
    encodedStrings[446] = decodeString(10672, 4856);
    encodedStrings[447] = decodeString(10673, 15767);
    encodedStrings[448] = decodeString(10702, 26268);
    encodedStrings[449] = decodeString(10703, -2038);
    encodedStrings[450] = decodeString(10700, -9505);
    encodedStrings[451] = decodeString(10701, -589);
    encodedStrings[452] = decodeString(10698, -9970);
    encodedStrings[453] = decodeString(10699, 23338);
    encodedStrings[454] = decodeString(10696, -21794);
    encodedStrings[455] = decodeString(10697, 13569);
    encodedStrings[456] = decodeString(10694, -17809);
    encodedStrings[457] = decodeString(10695, 5394);
    encodedStrings[458] = decodeString(10692, -27576);
    encodedStrings[459] = decodeString(10693, 23405);
    encodedStrings[460] = decodeString(10690, 28200);
    encodedStrings[461] = decodeString(10691, -31055);
    encodedStrings[462] = decodeString(10688, -23100);
    encodedStrings[463] = decodeString(10689, -28546);
    encodedStrings[464] = decodeString(10718, 15981);
    encodedStrings[465] = decodeString(10719, -24692);
    encodedStrings[466] = decodeString(10716, 14483);
    encodedStrings[467] = decodeString(10717, -15311);
    encodedStrings[468] = decodeString(10714, -18105);
    encodedStrings[469] = decodeString(10715, -31610);
    encodedStrings[470] = decodeString(10712, -26941);
    encodedStrings[471] = decodeString(10713, 25674);
    encodedStrings[472] = decodeString(10710, 31488);
    encodedStrings[473] = decodeString(10711, 1361);
    encodedStrings[474] = decodeString(10708, -8404);
    encodedStrings[475] = decodeString(10709, 25943);
    encodedStrings[476] = decodeString(10706, -3344);
    encodedStrings[477] = decodeString(10707, 1889);
    encodedStrings[478] = decodeString(10704, 2714);
    encodedStrings[479] = decodeString(10705, 1564);
    encodedStrings[480] = decodeString(10734, -27787);
    encodedStrings[481] = decodeString(10735, -28533);
    encodedStrings[482] = decodeString(10732, 3955);
    encodedStrings[483] = decodeString(10733, -25747);
    encodedStrings[484] = decodeString(10730, -20572);
    encodedStrings[485] = decodeString(10731, 987);
    encodedStrings[486] = decodeString(10728, -32551);
    encodedStrings[487] = decodeString(10729, 8734);
    encodedStrings[488] = decodeString(10726, -24730);
    encodedStrings[489] = decodeString(10727, -3974);
    encodedStrings[490] = decodeString(10724, -614);
    encodedStrings[491] = decodeString(10725, -3796);
    encodedStrings[492] = decodeString(10722, -26290);
    encodedStrings[493] = decodeString(10723, 26245);
    encodedStrings[494] = decodeString(10720, -26758);
    encodedStrings[495] = decodeString(10721, -1695);
    encodedStrings[496] = decodeString(10750, -15455);
    encodedStrings[497] = decodeString(10751, 21739);
    encodedStrings[498] = decodeString(10748, 11238);
    encodedStrings[499] = decodeString(10749, -29757);
    encodedStrings[500] = decodeString(10746, 26038);
    encodedStrings[501] = decodeString(10747, 6959);
    // Slot 502 is paired with names[502] at the same index.
    encodedStrings[502] = char.class;
    names[502] = decodeString(10744, -31307);
    encodedStrings[503] = decodeString(10745, 17089);
    encodedStrings[504] = decodeString(10742, -30668);
    encodedStrings[505] = decodeString(10743, 23354);
    encodedStrings[506] = decodeString(10740, 31894);
    encodedStrings[507] = decodeString(10741, -27661);
    encodedStrings[508] = decodeString(10738, -27427);
    encodedStrings[509] = decodeString(10739, 20813);
    encodedStrings[510] = decodeString(10736, -5138);
    encodedStrings[511] = decodeString(10737, -14690);
    encodedStrings[512] = decodeString(10766, -1028);
    encodedStrings[513] = decodeString(10767, -20620);
    encodedStrings[514] = decodeString(10764, 22346);
    encodedStrings[515] = decodeString(10765, 14717);
    encodedStrings[516] = decodeString(10762, 24642);
    encodedStrings[517] = decodeString(10763, 13040);
    encodedStrings[518] = decodeString(10760, -5542);
    encodedStrings[519] = decodeString(10761, 5436);
    encodedStrings[520] = decodeString(10758, 82);
    encodedStrings[521] = decodeString(10759, -8008);
    encodedStrings[522] = decodeString(10756, -3735);
    encodedStrings[523] = decodeString(10757, 10393);
    encodedStrings[524] = decodeString(10754, -7789);
    encodedStrings[525] = decodeString(10755, -28944);
    encodedStrings[526] = decodeString(10752, -32452);
    encodedStrings[527] = decodeString(10753, 12811);
    encodedStrings[528] = decodeString(10782, 16423);
    encodedStrings[529] = decodeString(10783, 27772);
    encodedStrings[530] = decodeString(10780, -12114);
    encodedStrings[531] = decodeString(10781, -5411);
    encodedStrings[532] = decodeString(10778, 9246);
    encodedStrings[533] = decodeString(10779, -8499);
    encodedStrings[534] = decodeString(10776, 6999);
    encodedStrings[535] = decodeString(10777, 22356);
    encodedStrings[536] = decodeString(10774, -31896);
    encodedStrings[537] = decodeString(10775, 16793);
    encodedStrings[538] = decodeString(10772, -15482);
    encodedStrings[539] = decodeString(10773, 2371);
    encodedStrings[540] = decodeString(10770, 21112);
    encodedStrings[541] = decodeString(10771, -11360);
    encodedStrings[542] = decodeString(10768, -8999);
    encodedStrings[543] = decodeString(10769, 10490);
    encodedStrings[544] = decodeString(10798, -3013);
    encodedStrings[545] = decodeString(10799, -7699);
    encodedStrings[546] = decodeString(10796, 12094);
    encodedStrings[547] = decodeString(10797, -16624);
    encodedStrings[548] = decodeString(10794, 26515);
    encodedStrings[549] = decodeString(10795, -15992);
    encodedStrings[550] = decodeString(10792, 23130);
    encodedStrings[551] = decodeString(10793, 5292);
    encodedStrings[552] = decodeString(10790, 2232);
    encodedStrings[553] = decodeString(10791, -19514);
    encodedStrings[554] = decodeString(10788, -1361);
    encodedStrings[555] = decodeString(10789, 25743);
    encodedStrings[556] = decodeString(10786, -2786);
    encodedStrings[557] = decodeString(10787, 30818);
    encodedStrings[558] = decodeString(10784, -7261);
    encodedStrings[559] = decodeString(10785, -21413);
    encodedStrings[560] = decodeString(10814, 10591);
    encodedStrings[561] = decodeString(10815, 29872);
    encodedStrings[562] = decodeString(10812, 6035);
    encodedStrings[563] = decodeString(10813, 5929);
    encodedStrings[564] = decodeString(10810, -10850);
    encodedStrings[565] = decodeString(10811, 29367);
    encodedStrings[566] = decodeString(10808, 12044);
    encodedStrings[567] = decodeString(10809, -6501);
    encodedStrings[568] = decodeString(10806, -19516);
    encodedStrings[569] = decodeString(10807, -3221);
    encodedStrings[570] = decodeString(10804, 16229);
    encodedStrings[571] = decodeString(10805, 18763);
    encodedStrings[572] = decodeString(10802, 4124);
    encodedStrings[573] = decodeString(10803, -4944);
    encodedStrings[574] = decodeString(10800, 24560);
    encodedStrings[575] = decodeString(10801, -28815);
    encodedStrings[576] = decodeString(10830, -6609);
    encodedStrings[577] = decodeString(10831, -873);
    encodedStrings[578] = decodeString(10828, 24987);
    encodedStrings[579] = decodeString(10829, -29337);
    encodedStrings[580] = decodeString(10826, -1333);
    encodedStrings[581] = decodeString(10827, 13166);
    encodedStrings[582] = decodeString(10824, 14857);
    encodedStrings[583] = decodeString(10825, 8223);
    encodedStrings[584] = decodeString(10822, -27940);
    encodedStrings[585] = decodeString(10823, -21013);
    encodedStrings[586] = decodeString(10820, 24578);
    encodedStrings[587] = decodeString(10821, -22805);
    encodedStrings[588] = decodeString(10818, 18965);
    encodedStrings[589] = decodeString(10819, 21302);
    encodedStrings[590] = decodeString(10816, -21399);
    encodedStrings[591] = decodeString(10817, -21708);
    encodedStrings[592] = decodeString(10846, -30179);
    encodedStrings[593] = decodeString(10847, 11961);
    encodedStrings[594] = decodeString(10844, 3197);
    encodedStrings[595] = decodeString(10845, 31688);
    encodedStrings[596] = decodeString(10842, -27432);
    encodedStrings[597] = decodeString(10843, 26013);
    encodedStrings[598] = decodeString(10840, -17382);
    encodedStrings[599] = decodeString(10841, 17765);
    encodedStrings[600] = decodeString(10838, 26526);
    encodedStrings[601] = decodeString(10839, -28958);
    encodedStrings[602] = decodeString(10836, -7941);
    encodedStrings[603] = decodeString(10837, 30945);
    encodedStrings[604] = decodeString(10834, -10977);
    encodedStrings[605] = decodeString(10835, -4995);
    encodedStrings[606] = decodeString(10832, -32350);
    encodedStrings[607] = decodeString(10833, -13646);
    encodedStrings[608] = decodeString(10862, -22978);
    encodedStrings[609] = decodeString(10863, -9665);
    encodedStrings[610] = decodeString(10860, -173);
    encodedStrings[611] = decodeString(10861, 14886);
    encodedStrings[612] = decodeString(10858, 13824);
    encodedStrings[613] = decodeString(10859, -23261);
    encodedStrings[614] = decodeString(10856, -2033);
    encodedStrings[615] = decodeString(10857, 14419);
    encodedStrings[616] = decodeString(10854, 13603);
    encodedStrings[617] = decodeString(10855, 3709);
    encodedStrings[618] = decodeString(10852, 23856);
    encodedStrings[619] = decodeString(10853, 26941);
    encodedStrings[620] = decodeString(10850, 12847);
    encodedStrings[621] = decodeString(10851, 6424);
    encodedStrings[622] = decodeString(10848, 27154);
    encodedStrings[623] = decodeString(10849, 21114);
    encodedStrings[624] = decodeString(10878, -15142);
    encodedStrings[625] = decodeString(10879, 16821);
    encodedStrings[626] = decodeString(10876, 10375);
    encodedStrings[627] = decodeString(10877, -23729);
    encodedStrings[628] = decodeString(10874, -26508);
    encodedStrings[629] = decodeString(10875, 16948);
    encodedStrings[630] = decodeString(10872, 16319);
    encodedStrings[631] = decodeString(10873, 7434);
    encodedStrings[632] = decodeString(10870, -8675);
    encodedStrings[633] = decodeString(10871, -29540);
    encodedStrings[634] = decodeString(10868, 20123);
    encodedStrings[635] = decodeString(10869, -29146);
    encodedStrings[636] = decodeString(10866, -6438);
    encodedStrings[637] = decodeString(10867, 29173);
    encodedStrings[638] = decodeString(10864, 6522);
    encodedStrings[639] = decodeString(10865, 9319);
    encodedStrings[640] = decodeString(10894, 20757);
    encodedStrings[641] = decodeString(10895, 24806);
    encodedStrings[642] = decodeString(10892, -3429);
    encodedStrings[643] = decodeString(10893, 8303);
    encodedStrings[644] = decodeString(10890, -2003);
    encodedStrings[645] = decodeString(10891, -3820);
    encodedStrings[646] = decodeString(10888, 21284);
    encodedStrings[647] = decodeString(10889, 18088);
    encodedStrings[648] = decodeString(10886, -30557);
    encodedStrings[649] = decodeString(10887, -19783);
    encodedStrings[650] = decodeString(10884, 15291);
    encodedStrings[651] = decodeString(10885, 20028);
    encodedStrings[652] = decodeString(10882, 16514);
    encodedStrings[653] = decodeString(10883, 3815);
    encodedStrings[654] = decodeString(10880, 27041);
    encodedStrings[655] = decodeString(10881, -28181);
    encodedStrings[656] = decodeString(10910, 8438);
    encodedStrings[657] = decodeString(10911, -25201);
    encodedStrings[658] = decodeString(10908, -25108);
    encodedStrings[659] = decodeString(10909, 32269);
    encodedStrings[660] = decodeString(10906, -22182);
    encodedStrings[661] = decodeString(10907, 7516);
    encodedStrings[662] = decodeString(10904, -18954);
    encodedStrings[663] = decodeString(10905, 23708);
    encodedStrings[664] = decodeString(10902, -19321);
    encodedStrings[665] = decodeString(10903, 15311);
    encodedStrings[666] = decodeString(10900, 14159);
    encodedStrings[667] = decodeString(10901, -12465);
    encodedStrings[668] = decodeString(10898, -23685);
    encodedStrings[669] = decodeString(10899, 20902);
    encodedStrings[670] = decodeString(10896, -12759);
    encodedStrings[671] = decodeString(10897, -31828);
    encodedStrings[672] = decodeString(10926, 16834);
    encodedStrings[673] = decodeString(10927, -32590);
    encodedStrings[674] = decodeString(10924, 17253);
    encodedStrings[675] = decodeString(10925, 18761);
    encodedStrings[676] = decodeString(10922, -31977);
    encodedStrings[677] = decodeString(10923, 24953);
    encodedStrings[678] = decodeString(10920, 25944);
    encodedStrings[679] = decodeString(10921, -24246);
    encodedStrings[680] = decodeString(10918, 27583);
    encodedStrings[681] = decodeString(10919, -28295);
    encodedStrings[682] = decodeString(10916, -28038);
    encodedStrings[683] = decodeString(10917, 9875);
    encodedStrings[684] = decodeString(10914, 31786);
    encodedStrings[685] = decodeString(10915, 26278);
    encodedStrings[686] = decodeString(10912, 5985);
    encodedStrings[687] = decodeString(10913, -8773);
    encodedStrings[688] = decodeString(10942, 25024);
    encodedStrings[689] = decodeString(10943, -26739);
    encodedStrings[690] = decodeString(10940, -28962);
    encodedStrings[691] = decodeString(10941, -6240);
    encodedStrings[692] = decodeString(10938, 21894);
    encodedStrings[693] = decodeString(10939, -31828);
    encodedStrings[694] = decodeString(10936, 32023);
    encodedStrings[695] = decodeString(10937, 23590);
    encodedStrings[696] = decodeString(10934, -19493);
    encodedStrings[697] = decodeString(10935, 29628);
    encodedStrings[698] = decodeString(10932, 31472);
    encodedStrings[699] = decodeString(10933, 29836);
    encodedStrings[700] = decodeString(10930, -25337);
    encodedStrings[701] = decodeString(10931, 15429);
    encodedStrings[702] = decodeString(10928, -28933);
    encodedStrings[703] = decodeString(10929, 23157);
    encodedStrings[704] = decodeString(10958, 19442);
    encodedStrings[705] = decodeString(10959, 3269);
    encodedStrings[706] = decodeString(10956, 20138);
    encodedStrings[707] = decodeString(10957, 5080);
    encodedStrings[708] = decodeString(10954, -24685);
    encodedStrings[709] = decodeString(10955, -8314);
    encodedStrings[710] = decodeString(10952, -19359);
    encodedStrings[711] = decodeString(10953, -27293);
    encodedStrings[712] = decodeString(10950, -13761);
    encodedStrings[713] = decodeString(10951, -7022);
    encodedStrings[714] = decodeString(10948, -3163);
    encodedStrings[715] = decodeString(10949, 30770);
    encodedStrings[716] = decodeString(10946, -31783);
    encodedStrings[717] = decodeString(10947, -11917);
    encodedStrings[718] = decodeString(10944, -10160);
    encodedStrings[719] = decodeString(10945, -6606);
    encodedStrings[720] = decodeString(10974, -24074);
    encodedStrings[721] = decodeString(10975, 15394);
    encodedStrings[722] = decodeString(10972, 30347);
    encodedStrings[723] = decodeString(10973, -25359);
    encodedStrings[724] = decodeString(10970, 14345);
    encodedStrings[725] = decodeString(10971, -5776);
    encodedStrings[726] = decodeString(10968, -956);
    encodedStrings[727] = decodeString(10969, 32130);
    encodedStrings[728] = decodeString(10966, -29602);
    encodedStrings[729] = decodeString(10967, -5696);
    encodedStrings[730] = decodeString(10964, -1586);
    encodedStrings[731] = decodeString(10965, -13958);
    encodedStrings[732] = decodeString(10962, -20626);
    encodedStrings[733] = decodeString(10963, 1995);
    encodedStrings[734] = decodeString(10960, 15753);
    encodedStrings[735] = decodeString(10961, -6615);
    encodedStrings[736] = decodeString(10990, 11629);
    encodedStrings[737] = decodeString(10991, 377);
    encodedStrings[738] = decodeString(10988, -7764);
    encodedStrings[739] = decodeString(10989, -28604);
    encodedStrings[740] = decodeString(10986, -18992);
    encodedStrings[741] = decodeString(10987, -6268);
    encodedStrings[742] = decodeString(10984, 30502);
    encodedStrings[743] = decodeString(10985, -27911);
    encodedStrings[744] = decodeString(10982, 15677);
    encodedStrings[745] = decodeString(10983, -21344);
    encodedStrings[746] = decodeString(10980, -31535);
    encodedStrings[747] = decodeString(10981, -13466);
    encodedStrings[748] = decodeString(10978, 9444);
    encodedStrings[749] = decodeString(10979, 11906);
    encodedStrings[750] = decodeString(10976, -11160);
    encodedStrings[751] = decodeString(10977, 9257);
    encodedStrings[752] = decodeString(11006, -21592);
    encodedStrings[753] = decodeString(11007, 7730);
    encodedStrings[754] = decodeString(11004, -6784);
    encodedStrings[755] = decodeString(11005, 26988);
    encodedStrings[756] = decodeString(11002, 21006);
    encodedStrings[757] = decodeString(11003, 2991);
    encodedStrings[758] = decodeString(11000, -3215);
    encodedStrings[759] = decodeString(11001, 9323);
    encodedStrings[760] = decodeString(10998, -16045);
    encodedStrings[761] = decodeString(10999, 17683);
    encodedStrings[762] = decodeString(10996, -29049);
    encodedStrings[763] = decodeString(10997, -14855);
    encodedStrings[764] = decodeString(10994, 14760);
    encodedStrings[765] = decodeString(10995, 5051);
    encodedStrings[766] = decodeString(10992, -24929);
    encodedStrings[767] = decodeString(10993, 4607);
    encodedStrings[768] = decodeString(11022, 20994);
    encodedStrings[769] = decodeString(11023, 2002);
    encodedStrings[770] = decodeString(11020, -1061);
    encodedStrings[771] = decodeString(11021, -8810);
    encodedStrings[772] = decodeString(11018, 17422);
    encodedStrings[773] = decodeString(11019, -8382);
    encodedStrings[774] = decodeString(11016, -26366);
    encodedStrings[775] = decodeString(11017, -9931);
    encodedStrings[776] = decodeString(11014, -32020);
    encodedStrings[777] = decodeString(11015, -30981);
    encodedStrings[778] = decodeString(11012, 18587);
    encodedStrings[779] = decodeString(11013, -20826);
    encodedStrings[780] = decodeString(11010, -5047);
    encodedStrings[781] = decodeString(11011, -32392);
    encodedStrings[782] = decodeString(11008, -5620);
    encodedStrings[783] = decodeString(11009, -26968);
    encodedStrings[784] = decodeString(11038, -4676);
    encodedStrings[785] = decodeString(11039, 8018);
    encodedStrings[786] = decodeString(11036, -6991);
    encodedStrings[787] = decodeString(11037, -23676);
    encodedStrings[788] = decodeString(11034, 18901);
    encodedStrings[789] = decodeString(11035, -24984);
    encodedStrings[790] = decodeString(11032, 950);
    encodedStrings[791] = decodeString(11033, 28006);
    encodedStrings[792] = decodeString(11030, 2614);
    encodedStrings[793] = decodeString(11031, -24047);
    encodedStrings[794] = decodeString(11028, 25932);
    encodedStrings[795] = decodeString(11029, -7846);
    encodedStrings[796] = decodeString(11026, 25335);
    encodedStrings[797] = decodeString(11027, 10193);
    encodedStrings[798] = decodeString(11024, -532);
    encodedStrings[799] = decodeString(11025, -14935);
    encodedStrings[800] = decodeString(11054, -11389);
    encodedStrings[801] = decodeString(11055, -26955);
    encodedStrings[802] = decodeString(11052, 18538);
    encodedStrings[803] = decodeString(11053, 16741);
    encodedStrings[804] = decodeString(11050, -29851);
    encodedStrings[805] = decodeString(11051, 2845);
    encodedStrings[806] = decodeString(11048, 18831);
    encodedStrings[807] = decodeString(11049, -26824);
    encodedStrings[808] = decodeString(11046, -12214);
    encodedStrings[809] = decodeString(11047, -23289);
    encodedStrings[810] = decodeString(11044, -22647);
    encodedStrings[811] = decodeString(11045, -14233);
    encodedStrings[812] = decodeString(11042, 9744);
    encodedStrings[813] = decodeString(11043, 30271);
    encodedStrings[814] = decodeString(11040, 22331);
    encodedStrings[815] = decodeString(11041, 11076);
    encodedStrings[816] = decodeString(11070, 28539);
    encodedStrings[817] = decodeString(11071, -13405);
    encodedStrings[818] = decodeString(11068, -5373);
    encodedStrings[819] = decodeString(11069, 5542);
    encodedStrings[820] = decodeString(11066, 16166);
    encodedStrings[821] = decodeString(11067, 14109);
    encodedStrings[822] = decodeString(11064, -24834);
    encodedStrings[823] = decodeString(11065, 15871);
    encodedStrings[824] = decodeString(11062, -15626);
    encodedStrings[825] = decodeString(11063, -12501);
    encodedStrings[826] = decodeString(11060, 7639);
    encodedStrings[827] = decodeString(11061, -23515);
    encodedStrings[828] = decodeString(11058, -14725);
    encodedStrings[829] = decodeString(11059, 1903);
    encodedStrings[830] = decodeString(11056, -6215);
    encodedStrings[831] = decodeString(11057, 4588);
    encodedStrings[832] = decodeString(11086, -27657);
    encodedStrings[833] = decodeString(11087, -30117);
    encodedStrings[834] = decodeString(11084, 22959);
    encodedStrings[835] = decodeString(11085, -26427);
    encodedStrings[836] = decodeString(11082, 15536);
    encodedStrings[837] = decodeString(11083, 23014);
    encodedStrings[838] = decodeString(11080, -5662);
    encodedStrings[839] = decodeString(11081, 2782);
    encodedStrings[840] = decodeString(11078, 906);
    encodedStrings[841] = decodeString(11079, 1416);
    encodedStrings[842] = decodeString(11076, 267);
    encodedStrings[843] = decodeString(11077, -7683);
    encodedStrings[844] = decodeString(11074, -22376);
    encodedStrings[845] = decodeString(11075, -3079);
    encodedStrings[846] = decodeString(11072, -951);
    encodedStrings[847] = decodeString(11073, 19845);
    encodedStrings[848] = decodeString(11102, -17149);
    encodedStrings[849] = decodeString(11103, 19511);
    encodedStrings[850] = decodeString(11100, 22645);
    encodedStrings[851] = decodeString(11101, -16381);
    encodedStrings[852] = decodeString(11098, -14315);
    encodedStrings[853] = decodeString(11099, 11849);
    encodedStrings[854] = decodeString(11096, 14580);
    encodedStrings[855] = decodeString(11097, 14554);
    encodedStrings[856] = decodeString(11094, 9736);
    encodedStrings[857] = decodeString(11095, 858);
    encodedStrings[858] = decodeString(11092, -18883);
    encodedStrings[859] = decodeString(11093, -7255);
    encodedStrings[860] = decodeString(11090, -24494);
    encodedStrings[861] = decodeString(11091, -21834);
    encodedStrings[862] = decodeString(11088, 17668);
    encodedStrings[863] = decodeString(11089, -29334);
    encodedStrings[864] = decodeString(11118, 3714);
    encodedStrings[865] = decodeString(11119, -19226);
    encodedStrings[866] = decodeString(11116, 152);
    encodedStrings[867] = decodeString(11117, -2442);
    encodedStrings[868] = decodeString(11114, -17144);
    encodedStrings[869] = decodeString(11115, -18087);
    encodedStrings[870] = decodeString(11112, -9074);
    encodedStrings[871] = decodeString(11113, -29838);
    encodedStrings[872] = decodeString(11110, -16233);
    encodedStrings[873] = decodeString(11111, 28392);
    encodedStrings[874] = decodeString(11108, -30037);
    encodedStrings[875] = decodeString(11109, -12740);
    encodedStrings[876] = decodeString(11106, 814);
    encodedStrings[877] = decodeString(11107, 24214);
    encodedStrings[878] = decodeString(11104, -27736);
    encodedStrings[879] = decodeString(11105, -23904);
    encodedStrings[880] = decodeString(11134, 12330);
    encodedStrings[881] = decodeString(11135, -16927);
    encodedStrings[882] = decodeString(11132, 25254);
    encodedStrings[883] = decodeString(11133, -28589);
    encodedStrings[884] = decodeString(11130, 7624);
    encodedStrings[885] = decodeString(11131, -17380);
    encodedStrings[886] = decodeString(11128, -8092);
    encodedStrings[887] = decodeString(11129, 8264);
    encodedStrings[888] = decodeString(11126, -21110);
    encodedStrings[889] = decodeString(11127, -16718);
    encodedStrings[890] = decodeString(11124, -1732);
    encodedStrings[891] = decodeString(11125, 21727);
    encodedStrings[892] = decodeString(11122, -30643);
    encodedStrings[893] = decodeString(11123, -3056);
    encodedStrings[894] = decodeString(11120, 25738);
    encodedStrings[895] = decodeString(11121, -3170);
    encodedStrings[896] = decodeString(11150, 6703);
    encodedStrings[897] = decodeString(11151, 5267);
    encodedStrings[898] = decodeString(11148, -31218);
    encodedStrings[899] = decodeString(11149, -22163);
    encodedStrings[900] = decodeString(11146, -24478);
    encodedStrings[901] = decodeString(11147, -24916);
    encodedStrings[902] = decodeString(11144, -16345);
    encodedStrings[903] = decodeString(11145, -13925);
    encodedStrings[904] = decodeString(11142, -21352);
    encodedStrings[905] = decodeString(11143, 11821);
    encodedStrings[906] = decodeString(11140, -13058);
    encodedStrings[907] = decodeString(11141, -29328);
    encodedStrings[908] = decodeString(11138, 2312);
    encodedStrings[909] = decodeString(11139, -18098);
    encodedStrings[910] = decodeString(11136, -13968);
    encodedStrings[911] = decodeString(11137, 23197);
    encodedStrings[912] = decodeString(11166, 32149);
    encodedStrings[913] = decodeString(11167, 12728);
    encodedStrings[914] = decodeString(11164, -6837);
    encodedStrings[915] = decodeString(11165, 9115);
    encodedStrings[916] = decodeString(11162, -15643);
    encodedStrings[917] = decodeString(11163, 3357);
    encodedStrings[918] = decodeString(11160, 15858);
    encodedStrings[919] = decodeString(11161, -27859);
    encodedStrings[920] = decodeString(11158, 14924);
    encodedStrings[921] = decodeString(11159, 16537);
    encodedStrings[922] = decodeString(11156, 11211);
    encodedStrings[923] = decodeString(11157, 19552);
    encodedStrings[924] = decodeString(11154, 29648);
    encodedStrings[925] = decodeString(11155, -28186);
    encodedStrings[926] = decodeString(11152, 14605);
    encodedStrings[927] = decodeString(11153, 22932);
    encodedStrings[928] = decodeString(11182, 15960);
    encodedStrings[929] = decodeString(11183, 5619);
    encodedStrings[930] = decodeString(11180, -30747);
    encodedStrings[931] = decodeString(11181, -987);
    encodedStrings[932] = decodeString(11178, 30100);
    encodedStrings[933] = decodeString(11179, 18685);
    encodedStrings[934] = decodeString(11176, 13639);
    encodedStrings[935] = decodeString(11177, -29511);
    encodedStrings[936] = decodeString(11174, -18017);
    encodedStrings[937] = decodeString(11175, -23961);
    encodedStrings[938] = decodeString(11172, 501);
    encodedStrings[939] = decodeString(11173, 14748);
    encodedStrings[940] = decodeString(11170, -30816);
    encodedStrings[941] = decodeString(11171, 30394);
    encodedStrings[942] = decodeString(11168, 17702);
    encodedStrings[943] = decodeString(11169, -21015);
    encodedStrings[944] = decodeString(11198, 21099);
    encodedStrings[945] = decodeString(11199, 383);
    encodedStrings[946] = decodeString(11196, -2928);
    encodedStrings[947] = decodeString(11197, -14815);
    encodedStrings[948] = decodeString(11194, 13788);
    encodedStrings[949] = decodeString(11195, 15209);
    encodedStrings[950] = decodeString(11192, -10635);
    encodedStrings[951] = decodeString(11193, -5251);
    encodedStrings[952] = decodeString(11190, -25735);
    encodedStrings[953] = decodeString(11191, -14538);
    encodedStrings[954] = decodeString(11188, 15086);
    encodedStrings[955] = decodeString(11189, 10537);
    encodedStrings[956] = decodeString(11186, -31119);
    encodedStrings[957] = decodeString(11187, 4962);
    encodedStrings[958] = decodeString(11184, -3887);
    encodedStrings[959] = decodeString(11185, -7144);
    encodedStrings[960] = decodeString(11214, -31221);
    encodedStrings[961] = decodeString(11215, -32488);
    encodedStrings[962] = decodeString(11212, 94);
    encodedStrings[963] = decodeString(11213, 12693);
    encodedStrings[964] = decodeString(11210, 6391);
    encodedStrings[965] = decodeString(11211, 27742);
    encodedStrings[966] = decodeString(11208, -10609);
    encodedStrings[967] = decodeString(11209, 7293);
    encodedStrings[968] = decodeString(11206, 18849);
    encodedStrings[969] = decodeString(11207, 16102);
    encodedStrings[970] = decodeString(11204, -1730);
    encodedStrings[971] = decodeString(11205, 3693);
    encodedStrings[972] = decodeString(11202, -28147);
    encodedStrings[973] = decodeString(11203, 16312);
    encodedStrings[974] = decodeString(11200, 9650);
    encodedStrings[975] = decodeString(11201, -17970);
    encodedStrings[976] = decodeString(11230, 29981);
    encodedStrings[977] = decodeString(11231, 13511);
    encodedStrings[978] = decodeString(11228, -21503);
    encodedStrings[979] = decodeString(11229, -4156);
    encodedStrings[980] = decodeString(11226, 13434);
    encodedStrings[981] = decodeString(11227, -15936);
    encodedStrings[982] = decodeString(11224, -3283);
    encodedStrings[983] = decodeString(11225, 21973);
    encodedStrings[984] = decodeString(11222, 1689);
    encodedStrings[985] = decodeString(11223, -7532);
    encodedStrings[986] = decodeString(11220, 13473);
    encodedStrings[987] = decodeString(11221, -10613);
    encodedStrings[988] = decodeString(11218, -2122);
    encodedStrings[989] = decodeString(11219, 22621);
    encodedStrings[990] = decodeString(11216, -22583);
    encodedStrings[991] = decodeString(11217, -20994);
    encodedStrings[992] = decodeString(11246, 16788);
    encodedStrings[993] = decodeString(11247, -2439);
    encodedStrings[994] = decodeString(11244, 17498);
    encodedStrings[995] = decodeString(11245, 2517);
    encodedStrings[996] = decodeString(11242, 21902);
    encodedStrings[997] = decodeString(11243, 17357);
    encodedStrings[998] = decodeString(11240, 4755);
    encodedStrings[999] = decodeString(11241, -9214);
    encodedStrings[1000] = decodeString(11238, -24462);
    encodedStrings[1001] = decodeString(11239, -26209);
    encodedStrings[1002] = decodeString(11236, 28329);
    encodedStrings[1003] = decodeString(11237, 8135);
    encodedStrings[1004] = decodeString(11234, 2889);
    encodedStrings[1005] = decodeString(11235, 19037);
    encodedStrings[1006] = decodeString(11232, -10832);
    encodedStrings[1007] = decodeString(11233, 2108);
    encodedStrings[1008] = decodeString(11262, -4749);
    encodedStrings[1009] = decodeString(11263, 389);
    encodedStrings[1010] = decodeString(11260, 30116);
    encodedStrings[1011] = decodeString(11261, 3292);
    encodedStrings[1012] = decodeString(11258, 21323);
    encodedStrings[1013] = decodeString(11259, -13620);
    encodedStrings[1014] = decodeString(11256, 13626);
    encodedStrings[1015] = decodeString(11257, -10650);
    encodedStrings[1016] = decodeString(11254, 19069);
    encodedStrings[1017] = decodeString(11255, -20596);
    encodedStrings[1018] = decodeString(11252, -16248);
    encodedStrings[1019] = decodeString(11253, 614);
    encodedStrings[1020] = decodeString(11250, 24634);
    encodedStrings[1021] = decodeString(11251, 26413);
    encodedStrings[1022] = decodeString(11248, 14196);
    encodedStrings[1023] = decodeString(11249, -18252);
    encodedStrings[1024] = decodeString(11278, 24572);
    encodedStrings[1025] = decodeString(11279, -30792);
    encodedStrings[1026] = decodeString(11276, -15447);
    encodedStrings[1027] = decodeString(11277, 12717);
    encodedStrings[1028] = decodeString(11274, 6417);
    encodedStrings[1029] = decodeString(11275, 21415);
    encodedStrings[1030] = decodeString(11272, 787);
    encodedStrings[1031] = decodeString(11273, -20856);
    encodedStrings[1032] = decodeString(11270, -19328);
    encodedStrings[1033] = decodeString(11271, -13631);
    encodedStrings[1034] = decodeString(11268, -11212);
    encodedStrings[1035] = decodeString(11269, -27665);
    encodedStrings[1036] = decodeString(11266, 30126);
    encodedStrings[1037] = decodeString(11267, -25380);
    encodedStrings[1038] = decodeString(11264, 27375);
    encodedStrings[1039] = decodeString(11265, 14132);
    encodedStrings[1040] = decodeString(11294, 16916);
    encodedStrings[1041] = decodeString(11295, -11478);
    encodedStrings[1042] = decodeString(11292, 87);
    encodedStrings[1043] = decodeString(11293, -20114);
    encodedStrings[1044] = decodeString(11290, -18267);
    encodedStrings[1045] = decodeString(11291, -32353);
    encodedStrings[1046] = decodeString(11288, -22305);
    encodedStrings[1047] = decodeString(11289, -28021);
    encodedStrings[1048] = decodeString(11286, -18007);
    encodedStrings[1049] = decodeString(11287, 23080);
    encodedStrings[1050] = decodeString(11284, -28228);
    encodedStrings[1051] = decodeString(11285, 9380);
    encodedStrings[1052] = decodeString(11282, -20838);
    encodedStrings[1053] = decodeString(11283, 2158);
    encodedStrings[1054] = decodeString(11280, -7994);
    encodedStrings[1055] = decodeString(11281, -550);
    encodedStrings[1056] = decodeString(11310, 15367);
    encodedStrings[1057] = decodeString(11311, -31597);
    encodedStrings[1058] = decodeString(11308, 14408);
    encodedStrings[1059] = decodeString(11309, -7290);
    encodedStrings[1060] = decodeString(11306, -15783);
    encodedStrings[1061] = decodeString(11307, 25072);
    encodedStrings[1062] = decodeString(11304, -15423);
    encodedStrings[1063] = decodeString(11305, 23055);
    encodedStrings[1064] = decodeString(11302, 14818);
    encodedStrings[1065] = decodeString(11303, 28797);
    encodedStrings[1066] = decodeString(11300, 11889);
    encodedStrings[1067] = decodeString(11301, 10322);
    encodedStrings[1068] = decodeString(11298, -22290);
    encodedStrings[1069] = decodeString(11299, -17852);
    encodedStrings[1070] = decodeString(11296, 31577);
    encodedStrings[1071] = decodeString(11297, -9279);
    encodedStrings[1072] = decodeString(11326, 13999);
    encodedStrings[1073] = decodeString(11327, 14943);
    encodedStrings[1074] = decodeString(11324, 15463);
    encodedStrings[1075] = decodeString(11325, 16124);
    encodedStrings[1076] = decodeString(11322, 6712);
    encodedStrings[1077] = decodeString(11323, 7279);
    encodedStrings[1078] = decodeString(11320, 22937);
    encodedStrings[1079] = decodeString(11321, 18706);
    encodedStrings[1080] = decodeString(11318, -17366);
    encodedStrings[1081] = decodeString(11319, 1382);
    encodedStrings[1082] = decodeString(11316, 827);
    encodedStrings[1083] = decodeString(11317, 14006);
    encodedStrings[1084] = decodeString(11314, 7693);
    encodedStrings[1085] = decodeString(11315, 7680);
    encodedStrings[1086] = decodeString(11312, 5757);
    encodedStrings[1087] = decodeString(11313, 10644);
    encodedStrings[1088] = decodeString(11342, 10571);
    encodedStrings[1089] = decodeString(11343, -20616);
    encodedStrings[1090] = decodeString(11340, -16245);
    encodedStrings[1091] = decodeString(11341, -17956);
    encodedStrings[1092] = decodeString(11338, 7268);
    encodedStrings[1093] = decodeString(11339, 5670);
    encodedStrings[1094] = decodeString(11336, -23722);
    encodedStrings[1095] = decodeString(11337, -6923);
    encodedStrings[1096] = decodeString(11334, -20050);
    encodedStrings[1097] = decodeString(11335, 27404);
    encodedStrings[1098] = decodeString(11332, 24692);
    encodedStrings[1099] = decodeString(11333, 23258);
    encodedStrings[1100] = decodeString(11330, 11594);
    encodedStrings[1101] = decodeString(11331, 22815);
    encodedStrings[1102] = decodeString(11328, 542);
    encodedStrings[1103] = decodeString(11329, 13936);
    encodedStrings[1104] = decodeString(11358, -25533);
    encodedStrings[1105] = decodeString(11359, -16278);
    encodedStrings[1106] = decodeString(11356, 25979);
    encodedStrings[1107] = decodeString(11357, -22378);
    encodedStrings[1108] = decodeString(11354, 12423);
    encodedStrings[1109] = decodeString(11355, -26226);
    encodedStrings[1110] = decodeString(11352, -31037);
    encodedStrings[1111] = decodeString(11353, 9458);
    encodedStrings[1112] = decodeString(11350, 26088);
    encodedStrings[1113] = decodeString(11351, -18442);
    encodedStrings[1114] = decodeString(11348, -31405);
    encodedStrings[1115] = decodeString(11349, -17084);
    encodedStrings[1116] = decodeString(11346, -13215);
    encodedStrings[1117] = decodeString(11347, -10062);
    encodedStrings[1118] = decodeString(11344, 18346);
    encodedStrings[1119] = decodeString(11345, -4834);
    encodedStrings[1120] = decodeString(11374, -26759);
    encodedStrings[1121] = decodeString(11375, -8402);
    encodedStrings[1122] = decodeString(11372, -17314);
    encodedStrings[1123] = decodeString(11373, -13254);
    encodedStrings[1124] = decodeString(11370, 9137);
    encodedStrings[1125] = decodeString(11371, -5159);
    encodedStrings[1126] = decodeString(11368, -4792);
    encodedStrings[1127] = decodeString(11369, 1017);
    encodedStrings[1128] = decodeString(11366, -9811);
    encodedStrings[1129] = decodeString(11367, -5625);
    encodedStrings[1130] = decodeString(11364, -29768);
    encodedStrings[1131] = decodeString(11365, 18136);
    encodedStrings[1132] = decodeString(11362, -15095);
    encodedStrings[1133] = decodeString(11363, -7202);
    encodedStrings[1134] = decodeString(11360, -21983);
    encodedStrings[1135] = decodeString(11361, 4067);
    encodedStrings[1136] = decodeString(11390, 20140);
    encodedStrings[1137] = decodeString(11391, -19838);
    encodedStrings[1138] = decodeString(11388, -23038);
    encodedStrings[1139] = decodeString(11389, 17943);
    encodedStrings[1140] = decodeString(11386, 2950);
    encodedStrings[1141] = decodeString(11387, 5859);
    encodedStrings[1142] = decodeString(11384, 8330);
    encodedStrings[1143] = decodeString(11385, 22779);
    encodedStrings[1144] = decodeString(11382, 19529);
    encodedStrings[1145] = decodeString(11383, -18081);
    encodedStrings[1146] = decodeString(11380, 13662);
    encodedStrings[1147] = decodeString(11381, 14888);
    encodedStrings[1148] = decodeString(11378, 12251);
    encodedStrings[1149] = decodeString(11379, 10278);
    encodedStrings[1150] = decodeString(11376, -18893);
    encodedStrings[1151] = decodeString(11377, 27250);
    encodedStrings[1152] = decodeString(11406, -18202);
    encodedStrings[1153] = decodeString(11407, 4082);
    encodedStrings[1154] = decodeString(11404, 28992);
    encodedStrings[1155] = decodeString(11405, -6831);
    encodedStrings[1156] = decodeString(11402, -17757);
    encodedStrings[1157] = decodeString(11403, 19324);
    encodedStrings[1158] = decodeString(11400, 2796);
    encodedStrings[1159] = decodeString(11401, -13220);
    encodedStrings[1160] = decodeString(11398, 4352);
    encodedStrings[1161] = decodeString(11399, -10206);
    encodedStrings[1162] = decodeString(11396, -18840);
    encodedStrings[1163] = decodeString(11397, 5280);
    encodedStrings[1164] = decodeString(11394, 27220);
    encodedStrings[1165] = decodeString(11395, 11134);
    encodedStrings[1166] = decodeString(11392, 12192);
    encodedStrings[1167] = decodeString(11393, 6128);
    encodedStrings[1168] = decodeString(11422, 5898);
    encodedStrings[1169] = decodeString(11423, -12538);
    encodedStrings[1170] = decodeString(11420, -30335);
    encodedStrings[1171] = decodeString(11421, -12432);
    encodedStrings[1172] = decodeString(11418, 4519);
    encodedStrings[1173] = decodeString(11419, -12004);
    encodedStrings[1174] = decodeString(11416, -13208);
    encodedStrings[1175] = decodeString(11417, -27333);
    encodedStrings[1176] = decodeString(11414, -10687);
    encodedStrings[1177] = decodeString(11415, 11109);
    encodedStrings[1178] = decodeString(11412, -6179);
    encodedStrings[1179] = decodeString(11413, 19771);
    encodedStrings[1180] = decodeString(11410, 20175);
    encodedStrings[1181] = decodeString(11411, -143);
    encodedStrings[1182] = decodeString(11408, 1058);
    encodedStrings[1183] = decodeString(11409, 8821);
    encodedStrings[1184] = decodeString(11438, 13404);
    encodedStrings[1185] = decodeString(11439, 3896);
    encodedStrings[1186] = decodeString(11436, 24284);
    encodedStrings[1187] = decodeString(11437, -22801);
    encodedStrings[1188] = decodeString(11434, -6296);
    encodedStrings[1189] = decodeString(11435, -8102);
    encodedStrings[1190] = decodeString(11432, 2032);
    encodedStrings[1191] = decodeString(11433, 29981);
    encodedStrings[1192] = decodeString(11430, -29792);
    // Slot 1193 is the highest slot that receives a Class, and names[1193] is the highest write to
    // names.
    encodedStrings[1193] = float.class;
    names[1193] = decodeString(11431, 6066);
    encodedStrings[1194] = decodeString(11428, 3112);
    encodedStrings[1195] = decodeString(11429, -12177);
    encodedStrings[1196] = decodeString(11426, 14087);
    encodedStrings[1197] = decodeString(11427, -4868);
    encodedStrings[1198] = decodeString(11424, 24414);
    encodedStrings[1199] = decodeString(11425, 2690);
    encodedStrings[1200] = decodeString(11454, 26359);
    encodedStrings[1201] = decodeString(11455, 20505);
    encodedStrings[1202] = decodeString(11452, -19943);
    encodedStrings[1203] = decodeString(11453, 15863);
    encodedStrings[1204] = decodeString(11450, -9756);
    encodedStrings[1205] = decodeString(11451, 7118);
    encodedStrings[1206] = decodeString(11448, -25772);
    encodedStrings[1207] = decodeString(11449, 30566);
    encodedStrings[1208] = decodeString(11446, -30370);
    encodedStrings[1209] = decodeString(11447, 2271);
    encodedStrings[1210] = decodeString(11444, 30430);
    encodedStrings[1211] = decodeString(11445, 19596);
    encodedStrings[1212] = decodeString(11442, 6494);
    encodedStrings[1213] = decodeString(11443, 23713);
    encodedStrings[1214] = decodeString(11440, -13084);
    encodedStrings[1215] = decodeString(11441, -30269);
    encodedStrings[1216] = decodeString(11470, -4904);
    encodedStrings[1217] = decodeString(11471, -8426);
    encodedStrings[1218] = decodeString(11468, 312);
    encodedStrings[1219] = decodeString(11469, -17894);
    encodedStrings[1220] = decodeString(11466, -26543);
    encodedStrings[1221] = decodeString(11467, 14837);
    encodedStrings[1222] = decodeString(11464, -6250);
    encodedStrings[1223] = decodeString(11465, 27032);
    encodedStrings[1224] = decodeString(11462, 15239);
    encodedStrings[1225] = decodeString(11463, -7583);
    encodedStrings[1226] = decodeString(11460, -20341);
    encodedStrings[1227] = decodeString(11461, 15976);
    encodedStrings[1228] = decodeString(11458, -5603);
    encodedStrings[1229] = decodeString(11459, -25853);
    encodedStrings[1230] = decodeString(11456, 31035);
    encodedStrings[1231] = decodeString(11457, 23551);
    encodedStrings[1232] = decodeString(11486, 30780);
    encodedStrings[1233] = decodeString(11487, -20744);
    encodedStrings[1234] = decodeString(11484, -21452);
    encodedStrings[1235] = decodeString(11485, -4647);
    encodedStrings[1236] = decodeString(11482, -22439);
    encodedStrings[1237] = decodeString(11483, 32707);
    encodedStrings[1238] = decodeString(11480, -19756);
    encodedStrings[1239] = decodeString(11481, -3763);
    encodedStrings[1240] = decodeString(11478, 27648);
    encodedStrings[1241] = decodeString(11479, -23307);
    encodedStrings[1242] = decodeString(11476, -27171);
    encodedStrings[1243] = decodeString(11477, -22960);
    encodedStrings[1244] = decodeString(11474, 13992);
    encodedStrings[1245] = decodeString(11475, 18461);
    encodedStrings[1246] = decodeString(11472, -22512);
    encodedStrings[1247] = decodeString(11473, -15694);
    encodedStrings[1248] = decodeString(11502, -17589);
    encodedStrings[1249] = decodeString(11503, 1695);
    encodedStrings[1250] = decodeString(11500, -22583);
    encodedStrings[1251] = decodeString(11501, 13124);
    encodedStrings[1252] = decodeString(11498, 6656);
    encodedStrings[1253] = decodeString(11499, 1498);
    encodedStrings[1254] = decodeString(11496, -1777);
    encodedStrings[1255] = decodeString(11497, -16794);
    encodedStrings[1256] = decodeString(11494, 8519);
    encodedStrings[1257] = decodeString(11495, 11737);
    encodedStrings[1258] = decodeString(11492, -19055);
    encodedStrings[1259] = decodeString(11493, -27037);
    encodedStrings[1260] = decodeString(11490, -21166);
    encodedStrings[1261] = decodeString(11491, 2437);
    encodedStrings[1262] = decodeString(11488, 9057);
    encodedStrings[1263] = decodeString(11489, -1840);
    encodedStrings[1264] = decodeString(11518, 17722);
    encodedStrings[1265] = decodeString(11519, -1589);
    encodedStrings[1266] = decodeString(11516, 17582);
    encodedStrings[1267] = decodeString(11517, 6903);
    encodedStrings[1268] = decodeString(11514, -22620);
    encodedStrings[1269] = decodeString(11515, -30466);
    encodedStrings[1270] = decodeString(11512, 17780);
    encodedStrings[1271] = decodeString(11513, -3212);
    encodedStrings[1272] = decodeString(11510, -31351);
    encodedStrings[1273] = decodeString(11511, 3933);
    encodedStrings[1274] = decodeString(11508, 21349);
    encodedStrings[1275] = decodeString(11509, 24593);
    encodedStrings[1276] = decodeString(11506, 18555);
    encodedStrings[1277] = decodeString(11507, -25378);
    encodedStrings[1278] = decodeString(11504, 1513);
    encodedStrings[1279] = decodeString(11505, -1830);
    encodedStrings[1280] = decodeString(11534, -22046);
    encodedStrings[1281] = decodeString(11535, -20716);
    encodedStrings[1282] = decodeString(11532, -1439);
    encodedStrings[1283] = decodeString(11533, 31771);
    encodedStrings[1284] = decodeString(11530, 12056);
    encodedStrings[1285] = decodeString(11531, -7887);
    encodedStrings[1286] = decodeString(11528, 30212);
    encodedStrings[1287] = decodeString(11529, -5987);
    encodedStrings[1288] = decodeString(11526, 26732);
    encodedStrings[1289] = decodeString(11527, 8072);
    encodedStrings[1290] = decodeString(11524, 6209);
    encodedStrings[1291] = decodeString(11525, -1916);
    encodedStrings[1292] = decodeString(11522, 29040);
    encodedStrings[1293] = decodeString(11523, -19464);
    encodedStrings[1294] = decodeString(11520, -22093);
    encodedStrings[1295] = decodeString(11521, -6994);
    encodedStrings[1296] = decodeString(11550, 8219);
    encodedStrings[1297] = decodeString(11551, 24536);
    encodedStrings[1298] = decodeString(11548, 21106);
    encodedStrings[1299] = decodeString(11549, -4783);
    encodedStrings[1300] = decodeString(11546, 7754);
    encodedStrings[1301] = decodeString(11547, -16438);
    encodedStrings[1302] = decodeString(11544, -32215);
    encodedStrings[1303] = decodeString(11545, -14480);
    encodedStrings[1304] = decodeString(11542, 26561);
    encodedStrings[1305] = decodeString(11543, 9522);
    encodedStrings[1306] = decodeString(11540, -20044);
    encodedStrings[1307] = decodeString(11541, 16997);
    encodedStrings[1308] = decodeString(11538, -22677);
    encodedStrings[1309] = decodeString(11539, -29590);
    encodedStrings[1310] = decodeString(11536, -10036);
    encodedStrings[1311] = decodeString(11537, 5911);
    encodedStrings[1312] = decodeString(11566, 18264);
    encodedStrings[1313] = decodeString(11567, 26543);
    encodedStrings[1314] = decodeString(11564, 28397);
    encodedStrings[1315] = decodeString(11565, 21085);
    encodedStrings[1316] = decodeString(11562, 1761);
    encodedStrings[1317] = decodeString(11563, -24927);
    encodedStrings[1318] = decodeString(11560, -23891);
    encodedStrings[1319] = decodeString(11561, 11452);
    encodedStrings[1320] = decodeString(11558, 18851);
    encodedStrings[1321] = decodeString(11559, -14423);
    encodedStrings[1322] = decodeString(11556, 15541);
    encodedStrings[1323] = decodeString(11557, 10775);
    encodedStrings[1324] = decodeString(11554, 10081);
    encodedStrings[1325] = decodeString(11555, -12717);
    encodedStrings[1326] = decodeString(11552, -25950);
    encodedStrings[1327] = decodeString(11553, 8275);
    encodedStrings[1328] = decodeString(11582, -4730);
    encodedStrings[1329] = decodeString(11583, -1090);
    encodedStrings[1330] = decodeString(11580, -28887);
    encodedStrings[1331] = decodeString(11581, -28553);
    encodedStrings[1332] = decodeString(11578, 30673);
    encodedStrings[1333] = decodeString(11579, 20906);
    encodedStrings[1334] = decodeString(11576, 3642);
    encodedStrings[1335] = decodeString(11577, -11352);
    encodedStrings[1336] = decodeString(11574, 31190);
    encodedStrings[1337] = decodeString(11575, 11875);
    encodedStrings[1338] = decodeString(11572, -11003);
    encodedStrings[1339] = decodeString(11573, -28850);
    encodedStrings[1340] = decodeString(11570, 9469);
    encodedStrings[1341] = decodeString(11571, 26612);
    encodedStrings[1342] = decodeString(11568, 3410);
    encodedStrings[1343] = decodeString(11569, 17467);
    encodedStrings[1344] = decodeString(11598, -16884);
    encodedStrings[1345] = decodeString(11599, 28925);
    encodedStrings[1346] = decodeString(11596, 16583);
    encodedStrings[1347] = decodeString(11597, -13113);
    encodedStrings[1348] = decodeString(11594, 27932);
    encodedStrings[1349] = decodeString(11595, 31041);
    encodedStrings[1350] = decodeString(11592, -32126);
    encodedStrings[1351] = decodeString(11593, -26343);
    encodedStrings[1352] = decodeString(11590, -16976);
    encodedStrings[1353] = decodeString(11591, 11412);
    encodedStrings[1354] = decodeString(11588, -27555);
    encodedStrings[1355] = decodeString(11589, -8210);
    encodedStrings[1356] = decodeString(11586, -6585);
    encodedStrings[1357] = decodeString(11587, 22782);
    encodedStrings[1358] = decodeString(11584, 16866);
    encodedStrings[1359] = decodeString(11585, 2956);
    encodedStrings[1360] = decodeString(11614, 22872);
    encodedStrings[1361] = decodeString(11615, -12009);
    encodedStrings[1362] = decodeString(11612, -21206);
    encodedStrings[1363] = decodeString(11613, 24091);
    encodedStrings[1364] = decodeString(11610, 15599);
    encodedStrings[1365] = decodeString(11611, -31256);
    encodedStrings[1366] = decodeString(11608, -30141);
    encodedStrings[1367] = decodeString(11609, 25114);
    encodedStrings[1368] = decodeString(11606, 27801);
    encodedStrings[1369] = decodeString(11607, -12179);
    encodedStrings[1370] = decodeString(11604, 32543);
    encodedStrings[1371] = decodeString(11605, -823);
    encodedStrings[1372] = decodeString(11602, -22865);
    encodedStrings[1373] = decodeString(11603, -9959);
    encodedStrings[1374] = decodeString(11600, -9642);
    encodedStrings[1375] = decodeString(11601, 28889);
    encodedStrings[1376] = decodeString(11630, -26407);
    encodedStrings[1377] = decodeString(11631, 21379);
    encodedStrings[1378] = decodeString(11628, -31202);
    encodedStrings[1379] = decodeString(11629, -7835);
    encodedStrings[1380] = decodeString(11626, 20002);
    encodedStrings[1381] = decodeString(11627, 12621);
    encodedStrings[1382] = decodeString(11624, 19865);
    encodedStrings[1383] = decodeString(11625, 2151);
    encodedStrings[1384] = decodeString(11622, -22562);
    encodedStrings[1385] = decodeString(11623, -30894);
    encodedStrings[1386] = decodeString(11620, -11846);
    encodedStrings[1387] = decodeString(11621, 6629);
    encodedStrings[1388] = decodeString(11618, -29448);
    encodedStrings[1389] = decodeString(11619, -16264);
    encodedStrings[1390] = decodeString(11616, -21611);
    encodedStrings[1391] = decodeString(11617, -359);
    encodedStrings[1392] = decodeString(11646, 2401);
    encodedStrings[1393] = decodeString(11647, 22401);
    encodedStrings[1394] = decodeString(11644, -14414);
    encodedStrings[1395] = decodeString(11645, -18895);
    encodedStrings[1396] = decodeString(11642, 15572);
    encodedStrings[1397] = decodeString(11643, -23369);
    encodedStrings[1398] = decodeString(11640, 2330);
    encodedStrings[1399] = decodeString(11641, -14215);
    encodedStrings[1400] = decodeString(11638, -13351);
    encodedStrings[1401] = decodeString(11639, 2858);
    encodedStrings[1402] = decodeString(11636, -22783);
    encodedStrings[1403] = decodeString(11637, -14456);
    encodedStrings[1404] = decodeString(11634, 23426);
    encodedStrings[1405] = decodeString(11635, 32218);
    encodedStrings[1406] = decodeString(11632, -20059);
    encodedStrings[1407] = decodeString(11633, -17683);
    encodedStrings[1408] = decodeString(11662, 7534);
    encodedStrings[1409] = decodeString(11663, 32104);
    encodedStrings[1410] = decodeString(11660, -32356);
    encodedStrings[1411] = decodeString(11661, -1514);
    encodedStrings[1412] = decodeString(11658, -25478);
    encodedStrings[1413] = decodeString(11659, 1244);
    encodedStrings[1414] = decodeString(11656, -11255);
    encodedStrings[1415] = decodeString(11657, 24432);
    encodedStrings[1416] = decodeString(11654, 25819);
    encodedStrings[1417] = decodeString(11655, 9160);
    encodedStrings[1418] = decodeString(11652, -17447);
    encodedStrings[1419] = decodeString(11653, 18463);
    encodedStrings[1420] = decodeString(11650, 17516);
    encodedStrings[1421] = decodeString(11651, -16627);
    encodedStrings[1422] = decodeString(11648, 27215);
    encodedStrings[1423] = decodeString(11649, -23745);
    encodedStrings[1424] = decodeString(11678, -29225);
    encodedStrings[1425] = decodeString(11679, -29371);
    encodedStrings[1426] = decodeString(11676, -2982);
    encodedStrings[1427] = decodeString(11677, 30425);
    encodedStrings[1428] = decodeString(11674, -25253);
    encodedStrings[1429] = decodeString(11675, 32475);
    encodedStrings[1430] = decodeString(11672, 4426);
    encodedStrings[1431] = decodeString(11673, 27191);
    encodedStrings[1432] = decodeString(11670, -14869);
    encodedStrings[1433] = decodeString(11671, 17317);
    encodedStrings[1434] = decodeString(11668, 16053);
    encodedStrings[1435] = decodeString(11669, -32429);
    encodedStrings[1436] = decodeString(11666, 28706);
    encodedStrings[1437] = decodeString(11667, -16154);
    encodedStrings[1438] = decodeString(11664, -4010);
    encodedStrings[1439] = decodeString(11665, 26373);
    encodedStrings[1440] = decodeString(11694, -28014);
    encodedStrings[1441] = decodeString(11695, -965);
    encodedStrings[1442] = decodeString(11692, 32156);
    encodedStrings[1443] = decodeString(11693, -24309);
    encodedStrings[1444] = decodeString(11690, -4069);
    encodedStrings[1445] = decodeString(11691, -39);
    encodedStrings[1446] = decodeString(11688, 7026);
    encodedStrings[1447] = decodeString(11689, -6928);
    encodedStrings[1448] = decodeString(11686, 9029);
    encodedStrings[1449] = decodeString(11687, -7292);
    encodedStrings[1450] = decodeString(11684, 15584);
    encodedStrings[1451] = decodeString(11685, 27195);
    encodedStrings[1452] = decodeString(11682, -26959);
    encodedStrings[1453] = decodeString(11683, -22492);
    encodedStrings[1454] = decodeString(11680, 29479);
    encodedStrings[1455] = decodeString(11681, -15788);
    encodedStrings[1456] = decodeString(11710, -7072);
    encodedStrings[1457] = decodeString(11711, -2334);
    encodedStrings[1458] = decodeString(11708, -31196);
    encodedStrings[1459] = decodeString(11709, -30910);
    encodedStrings[1460] = decodeString(11706, 22180);
    encodedStrings[1461] = decodeString(11707, 12449);
    encodedStrings[1462] = decodeString(11704, -10308);
    encodedStrings[1463] = decodeString(11705, 18183);
    encodedStrings[1464] = decodeString(11702, -3012);
    encodedStrings[1465] = decodeString(11703, -8567);
    encodedStrings[1466] = decodeString(11700, -32564);
    encodedStrings[1467] = decodeString(11701, 19426);
    encodedStrings[1468] = decodeString(11698, 27292);
    encodedStrings[1469] = decodeString(11699, 9303);
    encodedStrings[1470] = decodeString(11696, -1632);
    encodedStrings[1471] = decodeString(11697, -25276);
    encodedStrings[1472] = decodeString(11726, 3078);
    encodedStrings[1473] = decodeString(11727, 14521);
    encodedStrings[1474] = decodeString(11724, 19190);
    encodedStrings[1475] = decodeString(11725, -11016);
    encodedStrings[1476] = decodeString(11722, -9632);
    encodedStrings[1477] = decodeString(11723, -4451);
    encodedStrings[1478] = decodeString(11720, 14299);
    encodedStrings[1479] = decodeString(11721, -5974);
    encodedStrings[1480] = decodeString(11718, -2030);
    encodedStrings[1481] = decodeString(11719, -24212);
    encodedStrings[1482] = decodeString(11716, 4975);
    encodedStrings[1483] = decodeString(11717, 25042);
    encodedStrings[1484] = decodeString(11714, -4776);
    encodedStrings[1485] = decodeString(11715, -22952);
    encodedStrings[1486] = decodeString(11712, 1745);
    encodedStrings[1487] = decodeString(11713, -31557);
    encodedStrings[1488] = decodeString(11742, 23152);
    encodedStrings[1489] = decodeString(11743, 32638);
    encodedStrings[1490] = decodeString(11740, -25112);
    encodedStrings[1491] = decodeString(11741, 14430);
    encodedStrings[1492] = decodeString(11738, -25671);
    encodedStrings[1493] = decodeString(11739, -22643);
    encodedStrings[1494] = decodeString(11736, 17470);
    encodedStrings[1495] = decodeString(11737, 6654);
    encodedStrings[1496] = decodeString(11734, 8403);
    encodedStrings[1497] = decodeString(11735, -10374);
    encodedStrings[1498] = decodeString(11732, 24512);
    encodedStrings[1499] = decodeString(11733, -21932);
    encodedStrings[1500] = decodeString(11730, -12684);
    encodedStrings[1501] = decodeString(11731, 30794);
    encodedStrings[1502] = decodeString(11728, 30415);
    encodedStrings[1503] = decodeString(11729, -15368);
    encodedStrings[1504] = decodeString(11758, -25944);
    encodedStrings[1505] = decodeString(11759, 14629);
    encodedStrings[1506] = decodeString(11756, 18014);
    encodedStrings[1507] = decodeString(11757, 17720);
    encodedStrings[1508] = decodeString(11754, 21278);
    encodedStrings[1509] = decodeString(11755, 8296);
    encodedStrings[1510] = decodeString(11752, 28852);
    encodedStrings[1511] = decodeString(11753, 10844);
    encodedStrings[1512] = decodeString(11750, 19004);
    encodedStrings[1513] = decodeString(11751, -15972);
    encodedStrings[1514] = decodeString(11748, 9065);
    encodedStrings[1515] = decodeString(11749, 4778);
    encodedStrings[1516] = decodeString(11746, -12399);
    encodedStrings[1517] = decodeString(11747, -23460);
    encodedStrings[1518] = decodeString(11744, -471);
    encodedStrings[1519] = decodeString(11745, 24078);
    encodedStrings[1520] = decodeString(11774, -687);
    encodedStrings[1521] = decodeString(11775, 9234);
    encodedStrings[1522] = decodeString(11772, 19783);
    encodedStrings[1523] = decodeString(11773, -10276);
    encodedStrings[1524] = decodeString(11770, -14713);
    encodedStrings[1525] = decodeString(11771, -18786);
    encodedStrings[1526] = decodeString(11768, 7697);
    encodedStrings[1527] = decodeString(11769, 14189);
    encodedStrings[1528] = decodeString(11766, -5436);
    encodedStrings[1529] = decodeString(11767, 14689);
    encodedStrings[1530] = decodeString(11764, 22514);
    encodedStrings[1531] = decodeString(11765, 23961);
    encodedStrings[1532] = decodeString(11762, -24194);
    encodedStrings[1533] = decodeString(11763, -24039);
    encodedStrings[1534] = decodeString(11760, 11472);
    encodedStrings[1535] = decodeString(11761, 16800);
    encodedStrings[1536] = decodeString(11790, 28330);
    encodedStrings[1537] = decodeString(11791, -32211);
    encodedStrings[1538] = decodeString(11788, -25861);
    encodedStrings[1539] = decodeString(11789, -29744);
    encodedStrings[1540] = decodeString(11786, 30216);
    encodedStrings[1541] = decodeString(11787, -16297);
    encodedStrings[1542] = decodeString(11784, -25787);
    encodedStrings[1543] = decodeString(11785, 3944);
    encodedStrings[1544] = decodeString(11782, -16145);
    encodedStrings[1545] = decodeString(11783, 24043);
    encodedStrings[1546] = decodeString(11780, 19581);
    encodedStrings[1547] = decodeString(11781, -6822);
    encodedStrings[1548] = decodeString(11778, -4828);
    encodedStrings[1549] = decodeString(11779, -23758);
    encodedStrings[1550] = decodeString(11776, -7828);
    encodedStrings[1551] = decodeString(11777, -12772);
    encodedStrings[1552] = decodeString(11806, -2578);
    encodedStrings[1553] = decodeString(11807, -25169);
    encodedStrings[1554] = decodeString(11804, 490);
    encodedStrings[1555] = decodeString(11805, -3134);
    encodedStrings[1556] = decodeString(11802, -2901);
    encodedStrings[1557] = decodeString(11803, -13512);
    encodedStrings[1558] = decodeString(11800, -32027);
    encodedStrings[1559] = decodeString(11801, 11390);
    encodedStrings[1560] = decodeString(11798, 47);
    encodedStrings[1561] = decodeString(11799, -19762);
    encodedStrings[1562] = decodeString(11796, 6756);
    encodedStrings[1563] = decodeString(11797, 23579);
    encodedStrings[1564] = decodeString(11794, -22899);
    encodedStrings[1565] = decodeString(11795, -2773);
    encodedStrings[1566] = decodeString(11792, -7996);
    encodedStrings[1567] = decodeString(11793, -22719);
    encodedStrings[1568] = decodeString(11822, 14572);
    encodedStrings[1569] = decodeString(11823, -26498);
    encodedStrings[1570] = decodeString(11820, 2949);
    encodedStrings[1571] = decodeString(11821, -17422);
    encodedStrings[1572] = decodeString(11818, -32690);
    encodedStrings[1573] = decodeString(11819, 8307);
    encodedStrings[1574] = decodeString(11816, -23796);
    encodedStrings[1575] = decodeString(11817, -12162);
    encodedStrings[1576] = decodeString(11814, -15782);
    encodedStrings[1577] = decodeString(11815, -2093);
    encodedStrings[1578] = decodeString(11812, 28064);
    encodedStrings[1579] = decodeString(11813, -22205);
    encodedStrings[1580] = decodeString(11810, 9552);
    encodedStrings[1581] = decodeString(11811, -21221);
    encodedStrings[1582] = decodeString(11808, -19372);
    encodedStrings[1583] = decodeString(11809, 11116);
    encodedStrings[1584] = decodeString(11838, 19244);
    encodedStrings[1585] = decodeString(11839, -25021);
    encodedStrings[1586] = decodeString(11836, 6383);
    encodedStrings[1587] = decodeString(11837, -18383);
    encodedStrings[1588] = decodeString(11834, -4998);
    encodedStrings[1589] = decodeString(11835, -14315);
    encodedStrings[1590] = decodeString(11832, 20917);
    encodedStrings[1591] = decodeString(11833, -7602);
    encodedStrings[1592] = decodeString(11830, 32599);
    encodedStrings[1593] = decodeString(11831, -23343);
    encodedStrings[1594] = decodeString(11828, -26408);
    encodedStrings[1595] = decodeString(11829, 28126);
    encodedStrings[1596] = decodeString(11826, -23015);
    encodedStrings[1597] = decodeString(11827, 15186);
    encodedStrings[1598] = decodeString(11824, 24004);
    encodedStrings[1599] = decodeString(11825, 8999);
    encodedStrings[1600] = decodeString(11854, -18545);
    encodedStrings[1601] = decodeString(11855, -26783);
    encodedStrings[1602] = decodeString(11852, -28621);
    encodedStrings[1603] = decodeString(11853, 22463);
    encodedStrings[1604] = decodeString(11850, -30471);
    encodedStrings[1605] = decodeString(11851, -24270);
    encodedStrings[1606] = decodeString(11848, 27559);
    encodedStrings[1607] = decodeString(11849, -22192);
    encodedStrings[1608] = decodeString(11846, -16082);
    encodedStrings[1609] = decodeString(11847, 12685);
    encodedStrings[1610] = decodeString(11844, 8571);
    encodedStrings[1611] = decodeString(11845, -221);
    encodedStrings[1612] = decodeString(11842, 5955);
    encodedStrings[1613] = decodeString(11843, -6269);
    encodedStrings[1614] = decodeString(11840, -18445);
    encodedStrings[1615] = decodeString(11841, 96);
    encodedStrings[1616] = decodeString(11870, -31994);
    encodedStrings[1617] = decodeString(11871, -25877);
    encodedStrings[1618] = decodeString(11868, 27464);
    encodedStrings[1619] = decodeString(11869, -19850);
    encodedStrings[1620] = decodeString(11866, -31602);
    encodedStrings[1621] = decodeString(11867, -3207);
    encodedStrings[1622] = decodeString(11864, 6694);
    encodedStrings[1623] = decodeString(11865, -9160);
    encodedStrings[1624] = decodeString(11862, 20179);
    encodedStrings[1625] = decodeString(11863, 12759);
    encodedStrings[1626] = decodeString(11860, 21305);
    encodedStrings[1627] = decodeString(11861, 26744);
    encodedStrings[1628] = decodeString(11858, -12287);
    encodedStrings[1629] = decodeString(11859, -13461);
    encodedStrings[1630] = decodeString(11856, 2086);
    encodedStrings[1631] = decodeString(11857, -4729);
    encodedStrings[1632] = decodeString(11886, 5994);
    encodedStrings[1633] = decodeString(11887, 2477);
    encodedStrings[1634] = decodeString(11884, 16133);
    encodedStrings[1635] = decodeString(11885, 11525);
    encodedStrings[1636] = decodeString(11882, -8971);
    encodedStrings[1637] = decodeString(11883, 3210);
    encodedStrings[1638] = decodeString(11880, 6670);
    encodedStrings[1639] = decodeString(11881, -26933);
    encodedStrings[1640] = decodeString(11878, -3409);
    encodedStrings[1641] = decodeString(11879, 7326);
    encodedStrings[1642] = decodeString(11876, 12383);
    encodedStrings[1643] = decodeString(11877, 24618);
    encodedStrings[1644] = decodeString(11874, 30052);
    encodedStrings[1645] = decodeString(11875, 12696);
    encodedStrings[1646] = decodeString(11872, -11927);
    encodedStrings[1647] = decodeString(11873, -8513);
    encodedStrings[1648] = decodeString(11902, -27130);
    encodedStrings[1649] = decodeString(11903, -8029);
    encodedStrings[1650] = decodeString(11900, -21777);
    encodedStrings[1651] = decodeString(11901, 20216);
    encodedStrings[1652] = decodeString(11898, 27058);
    encodedStrings[1653] = decodeString(11899, 31960);
    encodedStrings[1654] = decodeString(11896, 22847);
    encodedStrings[1655] = decodeString(11897, -17343);
    encodedStrings[1656] = decodeString(11894, -11007);
    encodedStrings[1657] = decodeString(11895, 29873);
    encodedStrings[1658] = decodeString(11892, 22432);
    encodedStrings[1659] = decodeString(11893, 7286);
    encodedStrings[1660] = decodeString(11890, -15093);
    encodedStrings[1661] = decodeString(11891, -28490);
    encodedStrings[1662] = decodeString(11888, 27575);
    encodedStrings[1663] = decodeString(11889, -391);
    encodedStrings[1664] = decodeString(11918, -28007);
    encodedStrings[1665] = decodeString(11919, -29076);
    encodedStrings[1666] = decodeString(11916, -23968);
    encodedStrings[1667] = decodeString(11917, 1487);
    encodedStrings[1668] = decodeString(11914, -20645);
    encodedStrings[1669] = decodeString(11915, 14133);
    encodedStrings[1670] = decodeString(11912, -918);
    encodedStrings[1671] = decodeString(11913, -16137);
    encodedStrings[1672] = decodeString(11910, -20922);
    encodedStrings[1673] = decodeString(11911, -9264);
    encodedStrings[1674] = decodeString(11908, 2907);
    encodedStrings[1675] = decodeString(11909, -3591);
    encodedStrings[1676] = decodeString(11906, -7427);
    encodedStrings[1677] = decodeString(11907, 13897);
    encodedStrings[1678] = decodeString(11904, -399);
    encodedStrings[1679] = decodeString(11905, 7729);
    encodedStrings[1680] = decodeString(11934, -7229);
    encodedStrings[1681] = decodeString(11935, 9807);
    encodedStrings[1682] = decodeString(11932, 1885);
    encodedStrings[1683] = decodeString(11933, -21930);
    encodedStrings[1684] = decodeString(11930, -18020);
    encodedStrings[1685] = decodeString(11931, 20437);
    encodedStrings[1686] = decodeString(11928, 30938);
    encodedStrings[1687] = decodeString(11929, 17450);
    encodedStrings[1688] = decodeString(11926, 16146);
    encodedStrings[1689] = decodeString(11927, 5103);
    encodedStrings[1690] = decodeString(11924, 3914);
    encodedStrings[1691] = decodeString(11925, 32581);
    encodedStrings[1692] = decodeString(11922, -13464);
    encodedStrings[1693] = decodeString(11923, 16274);
    encodedStrings[1694] = decodeString(11920, 26796);
    encodedStrings[1695] = decodeString(11921, 12102);
    encodedStrings[1696] = decodeString(11950, 11082);
    encodedStrings[1697] = decodeString(11951, 27006);
    encodedStrings[1698] = decodeString(11948, 15345);
    encodedStrings[1699] = decodeString(11949, 22514);
    encodedStrings[1700] = decodeString(11946, 10280);
    encodedStrings[1701] = decodeString(11947, -16085);
    encodedStrings[1702] = decodeString(11944, 2453);
    encodedStrings[1703] = decodeString(11945, 7454);
    encodedStrings[1704] = decodeString(11942, 23741);
    encodedStrings[1705] = decodeString(11943, 26173);
    encodedStrings[1706] = decodeString(11940, 17739);
    encodedStrings[1707] = decodeString(11941, 20869);
    encodedStrings[1708] = decodeString(11938, 31670);
    encodedStrings[1709] = decodeString(11939, -21140);
    encodedStrings[1710] = decodeString(11936, -3248);
    encodedStrings[1711] = decodeString(11937, -29008);
    encodedStrings[1712] = decodeString(11966, 16246);
    encodedStrings[1713] = decodeString(11967, 11774);
    encodedStrings[1714] = decodeString(11964, 12644);
    encodedStrings[1715] = decodeString(11965, -32583);
    encodedStrings[1716] = decodeString(11962, -26448);
    encodedStrings[1717] = decodeString(11963, -17374);
    encodedStrings[1718] = decodeString(11960, -20495);
    encodedStrings[1719] = decodeString(11961, -2622);
    encodedStrings[1720] = decodeString(11958, -519);
    encodedStrings[1721] = decodeString(11959, -18909);
    encodedStrings[1722] = decodeString(11956, -18059);
    encodedStrings[1723] = decodeString(11957, 11432);
    encodedStrings[1724] = decodeString(11954, 21053);
    encodedStrings[1725] = decodeString(11955, 5175);
    encodedStrings[1726] = decodeString(11952, -11363);
    encodedStrings[1727] = decodeString(11953, 9499);
    encodedStrings[1728] = decodeString(11982, -26964);
    encodedStrings[1729] = decodeString(11983, -14204);
    encodedStrings[1730] = decodeString(11980, -4487);
    encodedStrings[1731] = decodeString(11981, -16864);
    encodedStrings[1732] = decodeString(11978, 25897);
    encodedStrings[1733] = decodeString(11979, 31353);
    encodedStrings[1734] = decodeString(11976, -16685);
    encodedStrings[1735] = decodeString(11977, -4471);
    encodedStrings[1736] = decodeString(11974, 18639);
    encodedStrings[1737] = decodeString(11975, 454);
    encodedStrings[1738] = decodeString(11972, -12407);
    encodedStrings[1739] = decodeString(11973, -29945);
    encodedStrings[1740] = decodeString(11970, 14176);
    encodedStrings[1741] = decodeString(11971, 13129);
    encodedStrings[1742] = decodeString(11968, -31368);
    encodedStrings[1743] = decodeString(11969, -15391);
    encodedStrings[1744] = decodeString(11998, -25786);
    encodedStrings[1745] = decodeString(11999, -13940);
    encodedStrings[1746] = decodeString(11996, 2525);
    encodedStrings[1747] = decodeString(11997, -30607);
    encodedStrings[1748] = decodeString(11994, -32228);
    encodedStrings[1749] = decodeString(11995, -22095);
    encodedStrings[1750] = decodeString(11992, 32519);
    encodedStrings[1751] = decodeString(11993, 20275);
    encodedStrings[1752] = decodeString(11990, 4003);
    encodedStrings[1753] = decodeString(11991, -31632);
    encodedStrings[1754] = decodeString(11988, 8642);
    encodedStrings[1755] = decodeString(11989, 27528);
    encodedStrings[1756] = decodeString(11986, -4540);
    encodedStrings[1757] = decodeString(11987, 11501);
    encodedStrings[1758] = decodeString(11984, 11843);
    encodedStrings[1759] = decodeString(11985, 24503);
    encodedStrings[1760] = decodeString(12014, 2959);
    encodedStrings[1761] = decodeString(12015, -11120);
    encodedStrings[1762] = decodeString(12012, 9287);
    encodedStrings[1763] = decodeString(12013, -29697);
    encodedStrings[1764] = decodeString(12010, -10752);
    encodedStrings[1765] = decodeString(12011, 14002);
    encodedStrings[1766] = decodeString(12008, -28850);
    encodedStrings[1767] = decodeString(12009, -2786);
    encodedStrings[1768] = decodeString(12006, -5892);
    encodedStrings[1769] = decodeString(12007, -31357);
    encodedStrings[1770] = decodeString(12004, 15107);
    encodedStrings[1771] = decodeString(12005, 10384);
    encodedStrings[1772] = decodeString(12002, -26707);
    encodedStrings[1773] = decodeString(12003, -26706);
    encodedStrings[1774] = decodeString(12000, -21354);
    encodedStrings[1775] = decodeString(12001, -29035);
    encodedStrings[1776] = decodeString(12030, 959);
    encodedStrings[1777] = decodeString(12031, -17249);
    encodedStrings[1778] = decodeString(12028, 21048);
    encodedStrings[1779] = decodeString(12029, 1372);
    encodedStrings[1780] = decodeString(12026, -14344);
    encodedStrings[1781] = decodeString(12027, -23715);
    encodedStrings[1782] = decodeString(12024, 23105);
    encodedStrings[1783] = decodeString(12025, 25963);
    encodedStrings[1784] = decodeString(12022, -30929);
    encodedStrings[1785] = decodeString(12023, -4644);
    encodedStrings[1786] = decodeString(12020, 28705);
    encodedStrings[1787] = decodeString(12021, -13255);
    encodedStrings[1788] = decodeString(12018, 31409);
    encodedStrings[1789] = decodeString(12019, -6231);
    encodedStrings[1790] = decodeString(12016, -30975);
    encodedStrings[1791] = decodeString(12017, -31342);
    encodedStrings[1792] = decodeString(12046, -14434);
    encodedStrings[1793] = decodeString(12047, -20562);
    encodedStrings[1794] = decodeString(12044, -16251);
    encodedStrings[1795] = decodeString(12045, -7565);
    encodedStrings[1796] = decodeString(12042, 23931);
    encodedStrings[1797] = decodeString(12043, 31894);
    encodedStrings[1798] = decodeString(12040, 27476);
    encodedStrings[1799] = decodeString(12041, 31998);
    encodedStrings[1800] = decodeString(12038, -28978);
    encodedStrings[1801] = decodeString(12039, 19042);
    encodedStrings[1802] = decodeString(12036, -6318);
    encodedStrings[1803] = decodeString(12037, -9478);
    encodedStrings[1804] = decodeString(12034, -20543);
    encodedStrings[1805] = decodeString(12035, -27022);
    encodedStrings[1806] = decodeString(12032, -30512);
    encodedStrings[1807] = decodeString(12033, 15785);
    encodedStrings[1808] = decodeString(12062, -4882);
    encodedStrings[1809] = decodeString(12063, 16557);
    encodedStrings[1810] = decodeString(12060, -1603);
    encodedStrings[1811] = decodeString(12061, -23096);
    encodedStrings[1812] = decodeString(12058, 5993);
    encodedStrings[1813] = decodeString(12059, 19360);
    encodedStrings[1814] = decodeString(12056, -22990);
    encodedStrings[1815] = decodeString(12057, 3203);
    encodedStrings[1816] = decodeString(12054, -30203);
    encodedStrings[1817] = decodeString(12055, -472);
    encodedStrings[1818] = decodeString(12052, 5123);
    encodedStrings[1819] = decodeString(12053, -22142);
    encodedStrings[1820] = decodeString(12050, -28741);
    encodedStrings[1821] = decodeString(12051, 31737);
    encodedStrings[1822] = decodeString(12048, 14918);
    encodedStrings[1823] = decodeString(12049, 6409);
    encodedStrings[1824] = decodeString(12078, 1307);
    encodedStrings[1825] = decodeString(12079, 4239);
    encodedStrings[1826] = decodeString(12076, 9092);
    encodedStrings[1827] = decodeString(12077, -11759);
    encodedStrings[1828] = decodeString(12074, -6256);
    encodedStrings[1829] = decodeString(12075, 12533);
    encodedStrings[1830] = decodeString(12072, -22821);
    encodedStrings[1831] = decodeString(12073, 27271);
    encodedStrings[1832] = decodeString(12070, 986);
    encodedStrings[1833] = decodeString(12071, 16833);
    encodedStrings[1834] = decodeString(12068, 1415);
    encodedStrings[1835] = decodeString(12069, 17601);
    encodedStrings[1836] = decodeString(12066, -30036);
    encodedStrings[1837] = decodeString(12067, -30504);
    encodedStrings[1838] = decodeString(12064, 7679);
    encodedStrings[1839] = decodeString(12065, 23160);
    encodedStrings[1840] = decodeString(12094, -26883);
    encodedStrings[1841] = decodeString(12095, -30005);
    encodedStrings[1842] = decodeString(12092, 24865);
    encodedStrings[1843] = decodeString(12093, -8764);
    encodedStrings[1844] = decodeString(12090, 25770);
    encodedStrings[1845] = decodeString(12091, -7544);
    encodedStrings[1846] = decodeString(12088, 4659);
    encodedStrings[1847] = decodeString(12089, 16120);
    encodedStrings[1848] = decodeString(12086, 26367);
    encodedStrings[1849] = decodeString(12087, 18723);
    encodedStrings[1850] = decodeString(12084, -21805);
    encodedStrings[1851] = decodeString(12085, 19860);
    encodedStrings[1852] = decodeString(12082, -17260);
    encodedStrings[1853] = decodeString(12083, -11862);
    encodedStrings[1854] = decodeString(12080, -14390);
    encodedStrings[1855] = decodeString(12081, 30629);
    encodedStrings[1856] = decodeString(12110, 12669);
    encodedStrings[1857] = decodeString(12111, -26558);
    encodedStrings[1858] = decodeString(12108, -4419);
    encodedStrings[1859] = decodeString(12109, 13974);
    encodedStrings[1860] = decodeString(12106, 30743);
    encodedStrings[1861] = decodeString(12107, 13391);
    encodedStrings[1862] = decodeString(12104, 20318);
    encodedStrings[1863] = decodeString(12105, -19922);
    encodedStrings[1864] = decodeString(12102, -30459);
    encodedStrings[1865] = decodeString(12103, -12208);
    encodedStrings[1866] = decodeString(12100, -6677);
    encodedStrings[1867] = decodeString(12101, 23439);
    encodedStrings[1868] = decodeString(12098, 26190);
    encodedStrings[1869] = decodeString(12099, 8950);
    encodedStrings[1870] = decodeString(12096, -28523);
    encodedStrings[1871] = decodeString(12097, -30784);
    encodedStrings[1872] = decodeString(12126, -12469);
    encodedStrings[1873] = decodeString(12127, 13146);
    encodedStrings[1874] = decodeString(12124, -383);
    encodedStrings[1875] = decodeString(12125, -7938);
    encodedStrings[1876] = decodeString(12122, 17181);
    encodedStrings[1877] = decodeString(12123, -27189);
    encodedStrings[1878] = decodeString(12120, 5029);
    encodedStrings[1879] = decodeString(12121, -1689);
    encodedStrings[1880] = decodeString(12118, -22060);
    encodedStrings[1881] = decodeString(12119, 22807);
    encodedStrings[1882] = decodeString(12116, -18549);
    encodedStrings[1883] = decodeString(12117, 4137);
    encodedStrings[1884] = decodeString(12114, 15504);
    encodedStrings[1885] = decodeString(12115, -20990);
    encodedStrings[1886] = decodeString(12112, 9154);
    encodedStrings[1887] = decodeString(12113, 6805);
    encodedStrings[1888] = decodeString(12142, -22335);
    encodedStrings[1889] = decodeString(12143, -28896);
    encodedStrings[1890] = decodeString(12140, -30082);
    encodedStrings[1891] = decodeString(12141, 24789);
    encodedStrings[1892] = decodeString(12138, 23471);
    encodedStrings[1893] = decodeString(12139, -10852);
    encodedStrings[1894] = decodeString(12136, -1078);
    encodedStrings[1895] = decodeString(12137, -10390);
    encodedStrings[1896] = decodeString(12134, 3712);
    encodedStrings[1897] = decodeString(12135, -31671);
    encodedStrings[1898] = decodeString(12132, -5304);
    encodedStrings[1899] = decodeString(12133, -19963);
    encodedStrings[1900] = decodeString(12130, -30700);
    encodedStrings[1901] = decodeString(12131, -24204);
    encodedStrings[1902] = decodeString(12128, 8973);
    encodedStrings[1903] = decodeString(12129, 31556);
    encodedStrings[1904] = decodeString(12158, 3744);
    encodedStrings[1905] = decodeString(12159, -4495);
    encodedStrings[1906] = decodeString(12156, 20728);
    encodedStrings[1907] = decodeString(12157, -19819);
    encodedStrings[1908] = decodeString(12154, 8873);
    encodedStrings[1909] = decodeString(12155, 7232);
    encodedStrings[1910] = decodeString(12152, 8159);
    encodedStrings[1911] = decodeString(12153, -21030);
    encodedStrings[1912] = decodeString(12150, 12139);
    encodedStrings[1913] = decodeString(12151, -15162);
    encodedStrings[1914] = decodeString(12148, 12825);
    encodedStrings[1915] = decodeString(12149, 27541);
    encodedStrings[1916] = decodeString(12146, -5758);
    encodedStrings[1917] = decodeString(12147, -12818);
    encodedStrings[1918] = decodeString(12144, 4676);
    encodedStrings[1919] = decodeString(12145, -30296);
    encodedStrings[1920] = decodeString(12174, -7909);
    encodedStrings[1921] = decodeString(12175, -25164);
    encodedStrings[1922] = decodeString(12172, 19731);
    encodedStrings[1923] = decodeString(12173, 16172);
    encodedStrings[1924] = decodeString(12170, 29340);
    encodedStrings[1925] = decodeString(12171, -18555);
    encodedStrings[1926] = decodeString(12168, -7190);
    encodedStrings[1927] = decodeString(12169, -12306);
    encodedStrings[1928] = decodeString(12166, -19185);
    encodedStrings[1929] = decodeString(12167, -9836);
    encodedStrings[1930] = decodeString(12164, -1353);
    encodedStrings[1931] = decodeString(12165, 7133);
    encodedStrings[1932] = decodeString(12162, -84);
    encodedStrings[1933] = decodeString(12163, 15750);
    encodedStrings[1934] = decodeString(12160, -23847);
    encodedStrings[1935] = decodeString(12161, -9927);
    encodedStrings[1936] = decodeString(12190, 8403);
    encodedStrings[1937] = decodeString(12191, 15938);
    encodedStrings[1938] = decodeString(12188, 20901);
    encodedStrings[1939] = decodeString(12189, 23578);
    encodedStrings[1940] = decodeString(12186, -3964);
    encodedStrings[1941] = decodeString(12187, -31368);
    encodedStrings[1942] = decodeString(12184, 16505);
    encodedStrings[1943] = decodeString(12185, 24528);
    encodedStrings[1944] = decodeString(12182, -27242);
    encodedStrings[1945] = decodeString(12183, 14441);
    encodedStrings[1946] = decodeString(12180, 26644);
    encodedStrings[1947] = decodeString(12181, -25495);
    encodedStrings[1948] = decodeString(12178, 738);
    encodedStrings[1949] = decodeString(12179, 12132);
    encodedStrings[1950] = decodeString(12176, 24173);
    encodedStrings[1951] = decodeString(12177, 7747);
    encodedStrings[1952] = decodeString(12206, 30084);
    encodedStrings[1953] = decodeString(12207, 13400);
    encodedStrings[1954] = decodeString(12204, 15543);
    encodedStrings[1955] = decodeString(12205, -31017);
    encodedStrings[1956] = decodeString(12202, 28876);
    encodedStrings[1957] = decodeString(12203, -5682);
    encodedStrings[1958] = decodeString(12200, -3420);
    encodedStrings[1959] = decodeString(12201, -31859);
    encodedStrings[1960] = decodeString(12198, -29027);
    encodedStrings[1961] = decodeString(12199, -21581);
    encodedStrings[1962] = decodeString(12196, 901);
    encodedStrings[1963] = decodeString(12197, 28727);
    encodedStrings[1964] = decodeString(12194, 18311);
    encodedStrings[1965] = decodeString(12195, -15837);
    encodedStrings[1966] = decodeString(12192, 624);
    encodedStrings[1967] = decodeString(12193, -23961);
    encodedStrings[1968] = decodeString(12222, 10465);
    encodedStrings[1969] = decodeString(12223, 5486);
    encodedStrings[1970] = decodeString(12220, -12132);
    encodedStrings[1971] = decodeString(12221, 7279);
    encodedStrings[1972] = decodeString(12218, 22179);
    encodedStrings[1973] = decodeString(12219, -16871);
    encodedStrings[1974] = decodeString(12216, -3357);
    encodedStrings[1975] = decodeString(12217, -3484);
    encodedStrings[1976] = decodeString(12214, 21622);
    encodedStrings[1977] = decodeString(12215, 23428);
    encodedStrings[1978] = decodeString(12212, 7357);
    encodedStrings[1979] = decodeString(12213, -18541);
    encodedStrings[1980] = decodeString(12210, -25937);
    encodedStrings[1981] = decodeString(12211, -10971);
    encodedStrings[1982] = decodeString(12208, 25325);
    encodedStrings[1983] = decodeString(12209, 10910);
    encodedStrings[1984] = decodeString(12238, 30879);
    encodedStrings[1985] = decodeString(12239, -28053);
    encodedStrings[1986] = decodeString(12236, 20704);
    encodedStrings[1987] = decodeString(12237, 16080);
    encodedStrings[1988] = decodeString(12234, 28669);
    encodedStrings[1989] = decodeString(12235, 16121);
    encodedStrings[1990] = decodeString(12232, 24527);
    encodedStrings[1991] = decodeString(12233, -1846);
    encodedStrings[1992] = decodeString(12230, -25865);
    encodedStrings[1993] = decodeString(12231, 32377);
    encodedStrings[1994] = decodeString(12228, -22487);
    encodedStrings[1995] = decodeString(12229, 902);
    encodedStrings[1996] = decodeString(12226, -1672);
    encodedStrings[1997] = decodeString(12227, -26219);
    encodedStrings[1998] = decodeString(12224, 4741);
    encodedStrings[1999] = decodeString(12225, 21986);
    encodedStrings[2000] = decodeString(12254, -14316);
    encodedStrings[2001] = decodeString(12255, 11016);
    encodedStrings[2002] = decodeString(12252, 14410);
    encodedStrings[2003] = decodeString(12253, 2614);
    encodedStrings[2004] = decodeString(12250, -29269);
    encodedStrings[2005] = decodeString(12251, -16424);
    encodedStrings[2006] = decodeString(12248, 26217);
    encodedStrings[2007] = decodeString(12249, 20568);
    encodedStrings[2008] = decodeString(12246, 31616);
    encodedStrings[2009] = decodeString(12247, -12324);
    encodedStrings[2010] = decodeString(12244, -8147);
    encodedStrings[2011] = decodeString(12245, -6259);
    encodedStrings[2012] = decodeString(12242, 6229);
    encodedStrings[2013] = decodeString(12243, 19046);
    encodedStrings[2014] = decodeString(12240, 7182);
    encodedStrings[2015] = decodeString(12241, -3095);
    encodedStrings[2016] = decodeString(12270, 3029);
    encodedStrings[2017] = decodeString(12271, 5066);
    encodedStrings[2018] = decodeString(12268, -20831);
    encodedStrings[2019] = decodeString(12269, 14721);
    encodedStrings[2020] = decodeString(12266, 26084);
    encodedStrings[2021] = decodeString(12267, 25523);
    encodedStrings[2022] = decodeString(12264, -19599);
    encodedStrings[2023] = decodeString(12265, 1769);
    encodedStrings[2024] = decodeString(12262, 5865);
    encodedStrings[2025] = decodeString(12263, 14399);
    encodedStrings[2026] = decodeString(12260, 32232);
    encodedStrings[2027] = decodeString(12261, -15300);
    encodedStrings[2028] = decodeString(12258, 25654);
    encodedStrings[2029] = decodeString(12259, -18428);
    encodedStrings[2030] = decodeString(12256, -525);
    encodedStrings[2031] = decodeString(12257, 27172);
    encodedStrings[2032] = decodeString(12286, -786);
    encodedStrings[2033] = decodeString(12287, -20232);
    encodedStrings[2034] = decodeString(12284, -19147);
    encodedStrings[2035] = decodeString(12285, 16319);
    encodedStrings[2036] = decodeString(12282, -12658);
    encodedStrings[2037] = decodeString(12283, 25385);
    encodedStrings[2038] = decodeString(12280, 27078);
    encodedStrings[2039] = decodeString(12281, 17870);
    encodedStrings[2040] = decodeString(12278, 24693);
    encodedStrings[2041] = decodeString(12279, -15633);
    encodedStrings[2042] = decodeString(12276, -8712);
    encodedStrings[2043] = decodeString(12277, -20822);
    encodedStrings[2044] = decodeString(12274, -16999);
    encodedStrings[2045] = decodeString(12275, 4930);
    encodedStrings[2046] = decodeString(12272, -24805);
    encodedStrings[2047] = decodeString(12273, -21665);
    encodedStrings[2048] = decodeString(8206, -25061);
    encodedStrings[2049] = decodeString(8207, 26434);
    encodedStrings[2050] = decodeString(8204, -31341);
    encodedStrings[2051] = decodeString(8205, 1524);
    encodedStrings[2052] = decodeString(8202, 24337);
    encodedStrings[2053] = decodeString(8203, 21399);
    encodedStrings[2054] = decodeString(8200, 6987);
    encodedStrings[2055] = decodeString(8201, -13631);
    encodedStrings[2056] = decodeString(8198, 13760);
    encodedStrings[2057] = decodeString(8199, -7682);
    encodedStrings[2058] = decodeString(8196, 16472);
    encodedStrings[2059] = decodeString(8197, -27490);
    encodedStrings[2060] = decodeString(8194, -18323);
    encodedStrings[2061] = decodeString(8195, 3943);
    encodedStrings[2062] = decodeString(8192, 24407);
    encodedStrings[2063] = decodeString(8193, 11151);
    encodedStrings[2064] = decodeString(8222, -19511);
    encodedStrings[2065] = decodeString(8223, 21689);
    encodedStrings[2066] = decodeString(8220, -17644);
    encodedStrings[2067] = decodeString(8221, -9536);
    encodedStrings[2068] = decodeString(8218, 17841);
    encodedStrings[2069] = decodeString(8219, 10176);
    encodedStrings[2070] = decodeString(8216, 14011);
    encodedStrings[2071] = decodeString(8217, 26646);
    encodedStrings[2072] = decodeString(8214, 14406);
    encodedStrings[2073] = decodeString(8215, -29296);
    encodedStrings[2074] = decodeString(8212, 15726);
    encodedStrings[2075] = decodeString(8213, -11777);
    encodedStrings[2076] = decodeString(8210, 6263);
    encodedStrings[2077] = decodeString(8211, -24117);
    encodedStrings[2078] = decodeString(8208, -6091);
    encodedStrings[2079] = decodeString(8209, -24939);
    encodedStrings[2080] = decodeString(8238, 20963);
    encodedStrings[2081] = decodeString(8239, 17775);
    encodedStrings[2082] = decodeString(8236, 16421);
    encodedStrings[2083] = decodeString(8237, -4062);
    encodedStrings[2084] = decodeString(8234, -9489);
    encodedStrings[2085] = decodeString(8235, 29336);
    encodedStrings[2086] = decodeString(8232, -1116);
    encodedStrings[2087] = decodeString(8233, -3730);
    encodedStrings[2088] = decodeString(8230, -2581);
    encodedStrings[2089] = decodeString(8231, -10486);
    encodedStrings[2090] = decodeString(8228, 26713);
    encodedStrings[2091] = decodeString(8229, -5923);
    encodedStrings[2092] = decodeString(8226, 15325);
    encodedStrings[2093] = decodeString(8227, 15055);
    encodedStrings[2094] = decodeString(8224, 4174);
    encodedStrings[2095] = decodeString(8225, -5569);
    encodedStrings[2096] = decodeString(8254, 14918);
    encodedStrings[2097] = decodeString(8255, 6103);
    encodedStrings[2098] = decodeString(8252, -15575);
    encodedStrings[2099] = decodeString(8253, -10759);
    encodedStrings[2100] = decodeString(8250, 25944);
    encodedStrings[2101] = decodeString(8251, 21920);
    encodedStrings[2102] = decodeString(8248, -23313);
    encodedStrings[2103] = decodeString(8249, -22755);
    encodedStrings[2104] = decodeString(8246, -32572);
    encodedStrings[2105] = decodeString(8247, 18019);
    encodedStrings[2106] = decodeString(8244, 11381);
    encodedStrings[2107] = decodeString(8245, 16203);
    encodedStrings[2108] = decodeString(8242, 10158);
    encodedStrings[2109] = decodeString(8243, 20237);
    encodedStrings[2110] = decodeString(8240, -29447);
    encodedStrings[2111] = decodeString(8241, -24047);
    encodedStrings[2112] = decodeString(8270, 16871);
    encodedStrings[2113] = decodeString(8271, 20945);
    encodedStrings[2114] = decodeString(8268, 24462);
    encodedStrings[2115] = decodeString(8269, -25670);
    encodedStrings[2116] = decodeString(8266, -19613);
    encodedStrings[2117] = decodeString(8267, -25501);
    encodedStrings[2118] = decodeString(8264, 19422);
    encodedStrings[2119] = decodeString(8265, -22367);
    encodedStrings[2120] = decodeString(8262, -12954);
    encodedStrings[2121] = decodeString(8263, -22959);
    encodedStrings[2122] = decodeString(8260, 28331);
    encodedStrings[2123] = decodeString(8261, -22652);
    encodedStrings[2124] = decodeString(8258, 252);
    encodedStrings[2125] = decodeString(8259, 21197);
    encodedStrings[2126] = decodeString(8256, -26264);
    encodedStrings[2127] = decodeString(8257, -31189);
    encodedStrings[2128] = decodeString(8286, 23937);
    encodedStrings[2129] = decodeString(8287, 23985);
    encodedStrings[2130] = decodeString(8284, 6063);
    encodedStrings[2131] = decodeString(8285, -21359);
    encodedStrings[2132] = decodeString(8282, -18001);
    encodedStrings[2133] = decodeString(8283, -29075);
    encodedStrings[2134] = decodeString(8280, -9120);
    encodedStrings[2135] = decodeString(8281, 30582);
    encodedStrings[2136] = decodeString(8278, 23875);
    encodedStrings[2137] = decodeString(8279, 19285);
    encodedStrings[2138] = decodeString(8276, 5796);
    encodedStrings[2139] = decodeString(8277, -20838);
    encodedStrings[2140] = decodeString(8274, -12127);
    encodedStrings[2141] = decodeString(8275, 15104);
    encodedStrings[2142] = decodeString(8272, -23973);
    encodedStrings[2143] = decodeString(8273, 23211);
    encodedStrings[2144] = decodeString(8302, 24475);
    encodedStrings[2145] = decodeString(8303, -13903);
    encodedStrings[2146] = decodeString(8300, -7595);
    encodedStrings[2147] = decodeString(8301, 19129);
    encodedStrings[2148] = decodeString(8298, -9955);
    encodedStrings[2149] = decodeString(8299, 14791);
    encodedStrings[2150] = decodeString(8296, -12310);
    encodedStrings[2151] = decodeString(8297, 4467);
    encodedStrings[2152] = decodeString(8294, -4911);
    encodedStrings[2153] = decodeString(8295, -13422);
    encodedStrings[2154] = decodeString(8292, -30459);
    encodedStrings[2155] = decodeString(8293, -7768);
    encodedStrings[2156] = decodeString(8290, 8212);
    encodedStrings[2157] = decodeString(8291, -22607);
    encodedStrings[2158] = decodeString(8288, 22714);
    encodedStrings[2159] = decodeString(8289, 32487);
    encodedStrings[2160] = decodeString(8318, 15339);
    encodedStrings[2161] = decodeString(8319, -27946);
    encodedStrings[2162] = decodeString(8316, -14250);
    encodedStrings[2163] = decodeString(8317, -21718);
    encodedStrings[2164] = decodeString(8314, -17215);
    encodedStrings[2165] = decodeString(8315, 21700);
    encodedStrings[2166] = decodeString(8312, 12787);
    encodedStrings[2167] = decodeString(8313, -11198);
    encodedStrings[2168] = decodeString(8310, -25875);
    encodedStrings[2169] = decodeString(8311, 23989);
    encodedStrings[2170] = decodeString(8308, 5250);
    encodedStrings[2171] = decodeString(8309, -95);
    encodedStrings[2172] = decodeString(8306, 4853);
    encodedStrings[2173] = decodeString(8307, 13190);
    encodedStrings[2174] = decodeString(8304, 26449);
    encodedStrings[2175] = decodeString(8305, 22983);
    encodedStrings[2176] = decodeString(8334, -22312);
    encodedStrings[2177] = decodeString(8335, 6625);
    encodedStrings[2178] = decodeString(8332, -14365);
    encodedStrings[2179] = decodeString(8333, -28071);
    encodedStrings[2180] = decodeString(8330, 23122);
    encodedStrings[2181] = decodeString(8331, -6750);
    encodedStrings[2182] = decodeString(8328, 22463);
    encodedStrings[2183] = decodeString(8329, -21459);
    encodedStrings[2184] = decodeString(8326, -13374);
    encodedStrings[2185] = decodeString(8327, 28805);
    encodedStrings[2186] = decodeString(8324, -22680);
    encodedStrings[2187] = decodeString(8325, -9356);
    encodedStrings[2188] = decodeString(8322, -11703);
    encodedStrings[2189] = decodeString(8323, -29195);
    encodedStrings[2190] = decodeString(8320, -23155);
    encodedStrings[2191] = decodeString(8321, -23316);
    encodedStrings[2192] = decodeString(8350, -30326);
    encodedStrings[2193] = decodeString(8351, 3729);
    encodedStrings[2194] = decodeString(8348, -8417);
    encodedStrings[2195] = decodeString(8349, -30656);
    encodedStrings[2196] = decodeString(8346, -28580);
    encodedStrings[2197] = decodeString(8347, 17737);
    encodedStrings[2198] = decodeString(8344, -25174);
    encodedStrings[2199] = decodeString(8345, 21541);
    encodedStrings[2200] = decodeString(8342, 24252);
    encodedStrings[2201] = decodeString(8343, 2436);
    encodedStrings[2202] = decodeString(8340, -27376);
    encodedStrings[2203] = decodeString(8341, -23763);
    encodedStrings[2204] = decodeString(8338, -22639);
    encodedStrings[2205] = decodeString(8339, -6236);
    encodedStrings[2206] = decodeString(8336, -22231);
    encodedStrings[2207] = decodeString(8337, -18142);
    encodedStrings[2208] = decodeString(8366, 25269);
    encodedStrings[2209] = decodeString(8367, -13868);
    encodedStrings[2210] = decodeString(8364, 9137);
    encodedStrings[2211] = decodeString(8365, 3077);
    encodedStrings[2212] = decodeString(8362, -16696);
    encodedStrings[2213] = decodeString(8363, -22144);
    encodedStrings[2214] = decodeString(8360, -11610);
    encodedStrings[2215] = decodeString(8361, 30159);
    encodedStrings[2216] = decodeString(8358, 13641);
    encodedStrings[2217] = decodeString(8359, -14591);
    encodedStrings[2218] = decodeString(8356, -27663);
    encodedStrings[2219] = decodeString(8357, 19063);
    encodedStrings[2220] = decodeString(8354, 16078);
    encodedStrings[2221] = decodeString(8355, -18310);
    encodedStrings[2222] = decodeString(8352, -15141);
    encodedStrings[2223] = decodeString(8353, 9316);
    encodedStrings[2224] = decodeString(8382, 1180);
    encodedStrings[2225] = decodeString(8383, 13855);
    encodedStrings[2226] = decodeString(8380, 11963);
    encodedStrings[2227] = decodeString(8381, 9371);
    encodedStrings[2228] = decodeString(8378, -14251);
    encodedStrings[2229] = decodeString(8379, -1208);
    encodedStrings[2230] = decodeString(8376, -19472);
    encodedStrings[2231] = decodeString(8377, 23486);
    encodedStrings[2232] = decodeString(8374, -25594);
    encodedStrings[2233] = decodeString(8375, 1529);
    encodedStrings[2234] = decodeString(8372, -2248);
    encodedStrings[2235] = decodeString(8373, -28012);
    encodedStrings[2236] = decodeString(8370, -15866);
    encodedStrings[2237] = decodeString(8371, 27997);
    encodedStrings[2238] = decodeString(8368, -26265);
    encodedStrings[2239] = decodeString(8369, 15463);
    encodedStrings[2240] = decodeString(8398, 11049);
    encodedStrings[2241] = decodeString(8399, -14058);
    encodedStrings[2242] = decodeString(8396, 32143);
    encodedStrings[2243] = decodeString(8397, -9961);
    encodedStrings[2244] = decodeString(8394, 19252);
    encodedStrings[2245] = decodeString(8395, -24470);
    encodedStrings[2246] = decodeString(8392, 16736);
    encodedStrings[2247] = decodeString(8393, 24212);
    encodedStrings[2248] = decodeString(8390, 17401);
    encodedStrings[2249] = decodeString(8391, -28473);
    encodedStrings[2250] = decodeString(8388, -26323);
    encodedStrings[2251] = decodeString(8389, 14442);
    encodedStrings[2252] = decodeString(8386, 11206);
    encodedStrings[2253] = decodeString(8387, 23909);
    encodedStrings[2254] = decodeString(8384, 12137);
    encodedStrings[2255] = decodeString(8385, 23485);
    encodedStrings[2256] = decodeString(8414, -13792);
    encodedStrings[2257] = decodeString(8415, 16785);
    encodedStrings[2258] = decodeString(8412, 16521);
    encodedStrings[2259] = decodeString(8413, -12785);
    encodedStrings[2260] = decodeString(8410, -5311);
    encodedStrings[2261] = decodeString(8411, 17057);
    // Slot 2262 is the last write, which sets the minimum encodedStrings length at 2263. Adding
    // entries past this index means growing the array first.
    encodedStrings[2262] = decodeString(8408, -11404);
  }

    // Keeps a static lookup table whose slots are filled by index through decodeString. The shown code
    // only writes slots 2263 to 4517 of it; the other slots keep whatever value they had before.
    // Fills one range of the lookup table with decoded strings.
    private static void populateTable() {
        // This local is only an alias for the same array, not a copy. Every write below lands in
        // the shared static table. Because the field is final, the alias always points to the
        // array assigned at class initialization.
        Object[] encodedStrings = MemberResolver.encodedStrings;
        // In every call here, the first argument is the slot index XOR 10254 (0x280E). For
        // example, 2263 is 0x08D7, and 0x08D7 ^ 0x280E = 0x20D9 = 8409. If a slot is added, moved
        // or renumbered, its first argument has to follow the same rule, or that slot gets the
        // value meant for a different index.
        encodedStrings[2263] = decodeString(8409, -16859);
        encodedStrings[2264] = decodeString(8406, -1107);
        encodedStrings[2265] = decodeString(8407, -11309);
        encodedStrings[2266] = decodeString(8404, 15454);
        encodedStrings[2267] = decodeString(8405, -6349);
        encodedStrings[2268] = decodeString(8402, -5370);
        encodedStrings[2269] = decodeString(8403, -7039);
        encodedStrings[2270] = decodeString(8400, -5106);
        encodedStrings[2271] = decodeString(8401, -5420);
        // A new aligned block of 16 slots starts here. Index 2272 is 0x8E0, and 0x8E0 ^ 0x280E =
        // 0x20EE = 8430. The jump from 8401 on the line above comes from bit 4 of the index
        // flipping under the XOR, not from a gap in the table.
        encodedStrings[2272] = decodeString(8430, 32570);
        encodedStrings[2273] = decodeString(8431, 31303);
        encodedStrings[2274] = decodeString(8428, 15917);
        encodedStrings[2275] = decodeString(8429, 6615);
        encodedStrings[2276] = decodeString(8426, -20332);
        encodedStrings[2277] = decodeString(8427, 17997);
        encodedStrings[2278] = decodeString(8424, -13949);
        encodedStrings[2279] = decodeString(8425, 19819);
        encodedStrings[2280] = decodeString(8422, 19033);
        encodedStrings[2281] = decodeString(8423, -7500);
        encodedStrings[2282] = decodeString(8420, -7930);
        encodedStrings[2283] = decodeString(8421, -14634);
        encodedStrings[2284] = decodeString(8418, -7656);
        encodedStrings[2285] = decodeString(8419, -32013);
        encodedStrings[2286] = decodeString(8416, -9390);
        encodedStrings[2287] = decodeString(8417, -12564);
        // Index 2288 is 0x8F0, and 0x8F0 ^ 0x280E = 0x20FE = 8446. Each aligned block's first
        // arguments sit 16 above the previous block's, as long as bit 4 of the index is the only
        // one that changes from 1 back to 0.
        encodedStrings[2288] = decodeString(8446, 10379);
        encodedStrings[2289] = decodeString(8447, -17580);
        encodedStrings[2290] = decodeString(8444, 31520);
        encodedStrings[2291] = decodeString(8445, 24019);
        encodedStrings[2292] = decodeString(8442, 9731);
        encodedStrings[2293] = decodeString(8443, 26930);
        encodedStrings[2294] = decodeString(8440, -10445);
        encodedStrings[2295] = decodeString(8441, 32121);
        encodedStrings[2296] = decodeString(8438, -27804);
        encodedStrings[2297] = decodeString(8439, 26164);
        encodedStrings[2298] = decodeString(8436, 27923);
        encodedStrings[2299] = decodeString(8437, -32362);
        encodedStrings[2300] = decodeString(8434, -13704);
        encodedStrings[2301] = decodeString(8435, -31100);
        encodedStrings[2302] = decodeString(8432, 15946);
        encodedStrings[2303] = decodeString(8433, 3498);
        // Index 2304 is 0x900, and 0x900 ^ 0x280E = 0x210E = 8462. Here bits 5 through 8 roll over
        // together, yet the XOR rule still puts this block's first arguments in the range 8448 to
        // 8463.
        encodedStrings[2304] = decodeString(8462, -25840);
        encodedStrings[2305] = decodeString(8463, -24649);
        encodedStrings[2306] = decodeString(8460, -29935);
        encodedStrings[2307] = decodeString(8461, -22209);
        encodedStrings[2308] = decodeString(8458, -32409);
        encodedStrings[2309] = decodeString(8459, -22344);
        encodedStrings[2310] = decodeString(8456, 4244);
        encodedStrings[2311] = decodeString(8457, -13482);
        encodedStrings[2312] = decodeString(8454, -10724);
        encodedStrings[2313] = decodeString(8455, -17394);
        encodedStrings[2314] = decodeString(8452, -16260);
        encodedStrings[2315] = decodeString(8453, 26836);
        encodedStrings[2316] = decodeString(8450, 20028);
        encodedStrings[2317] = decodeString(8451, -5630);
        encodedStrings[2318] = decodeString(8448, 3469);
        encodedStrings[2319] = decodeString(8449, 5572);
        encodedStrings[2320] = decodeString(8478, -12949);
        encodedStrings[2321] = decodeString(8479, -13470);
        encodedStrings[2322] = decodeString(8476, 31227);
        encodedStrings[2323] = decodeString(8477, 24041);
        encodedStrings[2324] = decodeString(8474, 10581);
        encodedStrings[2325] = decodeString(8475, 28315);
        encodedStrings[2326] = decodeString(8472, 6085);
        encodedStrings[2327] = decodeString(8473, 22910);
        encodedStrings[2328] = decodeString(8470, 29434);
        encodedStrings[2329] = decodeString(8471, -22516);
        encodedStrings[2330] = decodeString(8468, 3233);
        encodedStrings[2331] = decodeString(8469, 30103);
        encodedStrings[2332] = decodeString(8466, -2680);
        encodedStrings[2333] = decodeString(8467, 25145);
        encodedStrings[2334] = decodeString(8464, -8571);
        encodedStrings[2335] = decodeString(8465, -7410);
        encodedStrings[2336] = decodeString(8494, 30593);
        encodedStrings[2337] = decodeString(8495, 32690);
        encodedStrings[2338] = decodeString(8492, -26064);
        encodedStrings[2339] = decodeString(8493, 6110);
        encodedStrings[2340] = decodeString(8490, -29634);
        encodedStrings[2341] = decodeString(8491, 22898);
        encodedStrings[2342] = decodeString(8488, -11434);
        encodedStrings[2343] = decodeString(8489, 12154);
        encodedStrings[2344] = decodeString(8486, 12237);
        encodedStrings[2345] = decodeString(8487, -1341);
        encodedStrings[2346] = decodeString(8484, 8835);
        encodedStrings[2347] = decodeString(8485, -25231);
        encodedStrings[2348] = decodeString(8482, 14890);
        encodedStrings[2349] = decodeString(8483, -2917);
        encodedStrings[2350] = decodeString(8480, -26186);
        encodedStrings[2351] = decodeString(8481, -1090);
        encodedStrings[2352] = decodeString(8510, 12107);
        encodedStrings[2353] = decodeString(8511, 7618);
        encodedStrings[2354] = decodeString(8508, -27529);
        encodedStrings[2355] = decodeString(8509, 5780);
        encodedStrings[2356] = decodeString(8506, 163);
        encodedStrings[2357] = decodeString(8507, 6262);
        encodedStrings[2358] = decodeString(8504, -3618);
        encodedStrings[2359] = decodeString(8505, -23799);
        encodedStrings[2360] = decodeString(8502, 14434);
        encodedStrings[2361] = decodeString(8503, -43);
        encodedStrings[2362] = decodeString(8500, -17744);
        encodedStrings[2363] = decodeString(8501, 17249);
        encodedStrings[2364] = decodeString(8498, -24998);
        encodedStrings[2365] = decodeString(8499, -17840);
        encodedStrings[2366] = decodeString(8496, 11903);
        encodedStrings[2367] = decodeString(8497, -24987);
        encodedStrings[2368] = decodeString(8526, -11415);
        encodedStrings[2369] = decodeString(8527, 13258);
        encodedStrings[2370] = decodeString(8524, 19397);
        encodedStrings[2371] = decodeString(8525, 31453);
        encodedStrings[2372] = decodeString(8522, 3279);
        encodedStrings[2373] = decodeString(8523, -29997);
        encodedStrings[2374] = decodeString(8520, 29682);
        encodedStrings[2375] = decodeString(8521, -13603);
        encodedStrings[2376] = decodeString(8518, 19179);
        encodedStrings[2377] = decodeString(8519, 1269);
        encodedStrings[2378] = decodeString(8516, -21223);
        encodedStrings[2379] = decodeString(8517, -10538);
        encodedStrings[2380] = decodeString(8514, 28208);
        encodedStrings[2381] = decodeString(8515, -8012);
        encodedStrings[2382] = decodeString(8512, -27303);
        encodedStrings[2383] = decodeString(8513, 96);
        encodedStrings[2384] = decodeString(8542, -16841);
        encodedStrings[2385] = decodeString(8543, -30379);
        encodedStrings[2386] = decodeString(8540, -8189);
        encodedStrings[2387] = decodeString(8541, -1737);
        encodedStrings[2388] = decodeString(8538, -18007);
        encodedStrings[2389] = decodeString(8539, 7245);
        encodedStrings[2390] = decodeString(8536, 12643);
        encodedStrings[2391] = decodeString(8537, 17680);
        encodedStrings[2392] = decodeString(8534, -7404);
        encodedStrings[2393] = decodeString(8535, 8672);
        encodedStrings[2394] = decodeString(8532, 28641);
        encodedStrings[2395] = decodeString(8533, 22948);
        encodedStrings[2396] = decodeString(8530, -19609);
        encodedStrings[2397] = decodeString(8531, 27597);
        encodedStrings[2398] = decodeString(8528, -10610);
        encodedStrings[2399] = decodeString(8529, 6227);
        encodedStrings[2400] = decodeString(8558, -2233);
        encodedStrings[2401] = decodeString(8559, -26242);
        encodedStrings[2402] = decodeString(8556, 21805);
        encodedStrings[2403] = decodeString(8557, -18870);
        encodedStrings[2404] = decodeString(8554, 10729);
        encodedStrings[2405] = decodeString(8555, -19518);
        encodedStrings[2406] = decodeString(8552, -25855);
        encodedStrings[2407] = decodeString(8553, -15150);
        encodedStrings[2408] = decodeString(8550, -23607);
        encodedStrings[2409] = decodeString(8551, -18482);
        encodedStrings[2410] = decodeString(8548, 26851);
        encodedStrings[2411] = decodeString(8549, 3323);
        encodedStrings[2412] = decodeString(8546, -1283);
        encodedStrings[2413] = decodeString(8547, 28518);
        encodedStrings[2414] = decodeString(8544, -21046);
        encodedStrings[2415] = decodeString(8545, -31698);
        encodedStrings[2416] = decodeString(8574, 2115);
        encodedStrings[2417] = decodeString(8575, 26703);
        encodedStrings[2418] = decodeString(8572, 18537);
        encodedStrings[2419] = decodeString(8573, -21810);
        encodedStrings[2420] = decodeString(8570, -17195);
        encodedStrings[2421] = decodeString(8571, 9822);
        encodedStrings[2422] = decodeString(8568, 4953);
        encodedStrings[2423] = decodeString(8569, 10026);
        encodedStrings[2424] = decodeString(8566, 17449);
        encodedStrings[2425] = decodeString(8567, -7045);
        encodedStrings[2426] = decodeString(8564, -3137);
        encodedStrings[2427] = decodeString(8565, -11757);
        encodedStrings[2428] = decodeString(8562, -25737);
        encodedStrings[2429] = decodeString(8563, 798);
        encodedStrings[2430] = decodeString(8560, -15195);
        encodedStrings[2431] = decodeString(8561, 3405);
        encodedStrings[2432] = decodeString(8590, -17377);
        encodedStrings[2433] = decodeString(8591, 892);
        encodedStrings[2434] = decodeString(8588, 17035);
        // The second argument 32767 here is the largest positive value of a signed 16-bit number.
        // The second arguments in this method all lie between -32768 and 32767.
        encodedStrings[2435] = decodeString(8589, 32767);
        encodedStrings[2436] = decodeString(8586, -2572);
        encodedStrings[2437] = decodeString(8587, 14734);
        encodedStrings[2438] = decodeString(8584, 17093);
        encodedStrings[2439] = decodeString(8585, 24536);
        encodedStrings[2440] = decodeString(8582, 5270);
        encodedStrings[2441] = decodeString(8583, 251);
        encodedStrings[2442] = decodeString(8580, -1465);
        encodedStrings[2443] = decodeString(8581, -8171);
        encodedStrings[2444] = decodeString(8578, 26251);
        encodedStrings[2445] = decodeString(8579, -22495);
        encodedStrings[2446] = decodeString(8576, 4772);
        encodedStrings[2447] = decodeString(8577, -1857);
        encodedStrings[2448] = decodeString(8606, -25915);
        encodedStrings[2449] = decodeString(8607, 3281);
        encodedStrings[2450] = decodeString(8604, -22261);
        encodedStrings[2451] = decodeString(8605, 11156);
        encodedStrings[2452] = decodeString(8602, 10890);
        encodedStrings[2453] = decodeString(8603, -16568);
        encodedStrings[2454] = decodeString(8600, 19619);
        encodedStrings[2455] = decodeString(8601, -26605);
        encodedStrings[2456] = decodeString(8598, 11802);
        encodedStrings[2457] = decodeString(8599, 7483);
        encodedStrings[2458] = decodeString(8596, 12661);
        encodedStrings[2459] = decodeString(8597, 13258);
        encodedStrings[2460] = decodeString(8594, 1965);
        encodedStrings[2461] = decodeString(8595, 19624);
        encodedStrings[2462] = decodeString(8592, -2763);
        encodedStrings[2463] = decodeString(8593, 20259);
        encodedStrings[2464] = decodeString(8622, 16914);
        encodedStrings[2465] = decodeString(8623, 25214);
        encodedStrings[2466] = decodeString(8620, -7435);
        encodedStrings[2467] = decodeString(8621, -1721);
        encodedStrings[2468] = decodeString(8618, 12848);
        encodedStrings[2469] = decodeString(8619, 31048);
        encodedStrings[2470] = decodeString(8616, -25220);
        encodedStrings[2471] = decodeString(8617, 11871);
        encodedStrings[2472] = decodeString(8614, 1443);
        encodedStrings[2473] = decodeString(8615, 24856);
        encodedStrings[2474] = decodeString(8612, -11371);
        encodedStrings[2475] = decodeString(8613, 24447);
        encodedStrings[2476] = decodeString(8610, -29770);
        encodedStrings[2477] = decodeString(8611, 10385);
        encodedStrings[2478] = decodeString(8608, -6202);
        encodedStrings[2479] = decodeString(8609, 4024);
        encodedStrings[2480] = decodeString(8638, 30514);
        encodedStrings[2481] = decodeString(8639, -15085);
        encodedStrings[2482] = decodeString(8636, -23312);
        encodedStrings[2483] = decodeString(8637, 666);
        encodedStrings[2484] = decodeString(8634, -8386);
        encodedStrings[2485] = decodeString(8635, 26089);
        encodedStrings[2486] = decodeString(8632, -3131);
        encodedStrings[2487] = decodeString(8633, -5041);
        encodedStrings[2488] = decodeString(8630, -2326);
        encodedStrings[2489] = decodeString(8631, 20756);
        encodedStrings[2490] = decodeString(8628, 9264);
        encodedStrings[2491] = decodeString(8629, -29653);
        encodedStrings[2492] = decodeString(8626, 13833);
        encodedStrings[2493] = decodeString(8627, -28135);
        encodedStrings[2494] = decodeString(8624, 7131);
        encodedStrings[2495] = decodeString(8625, 27394);
        encodedStrings[2496] = decodeString(8654, -4549);
        encodedStrings[2497] = decodeString(8655, 4279);
        encodedStrings[2498] = decodeString(8652, 26669);
        encodedStrings[2499] = decodeString(8653, -14380);
        encodedStrings[2500] = decodeString(8650, 18220);
        encodedStrings[2501] = decodeString(8651, -25131);
        encodedStrings[2502] = decodeString(8648, -27889);
        encodedStrings[2503] = decodeString(8649, 327);
        encodedStrings[2504] = decodeString(8646, -25944);
        encodedStrings[2505] = decodeString(8647, 24327);
        encodedStrings[2506] = decodeString(8644, 25113);
        encodedStrings[2507] = decodeString(8645, -31883);
        encodedStrings[2508] = decodeString(8642, 9609);
        encodedStrings[2509] = decodeString(8643, 28263);
        encodedStrings[2510] = decodeString(8640, -18348);
        encodedStrings[2511] = decodeString(8641, 31839);
        encodedStrings[2512] = decodeString(8670, -5053);
        encodedStrings[2513] = decodeString(8671, 8143);
        encodedStrings[2514] = decodeString(8668, 9071);
        encodedStrings[2515] = decodeString(8669, 29049);
        encodedStrings[2516] = decodeString(8666, 17454);
        encodedStrings[2517] = decodeString(8667, -21434);
        encodedStrings[2518] = decodeString(8664, 30106);
        encodedStrings[2519] = decodeString(8665, -27284);
        encodedStrings[2520] = decodeString(8662, 3411);
        encodedStrings[2521] = decodeString(8663, -7706);
        encodedStrings[2522] = decodeString(8660, -5735);
        encodedStrings[2523] = decodeString(8661, -2289);
        encodedStrings[2524] = decodeString(8658, -8042);
        encodedStrings[2525] = decodeString(8659, 25637);
        encodedStrings[2526] = decodeString(8656, 25644);
        encodedStrings[2527] = decodeString(8657, 8750);
        encodedStrings[2528] = decodeString(8686, 10047);
        encodedStrings[2529] = decodeString(8687, 15839);
        encodedStrings[2530] = decodeString(8684, -19032);
        encodedStrings[2531] = decodeString(8685, 25629);
        encodedStrings[2532] = decodeString(8682, -29304);
        encodedStrings[2533] = decodeString(8683, 16358);
        encodedStrings[2534] = decodeString(8680, 7627);
        encodedStrings[2535] = decodeString(8681, -21947);
        encodedStrings[2536] = decodeString(8678, 30641);
        encodedStrings[2537] = decodeString(8679, 31683);
        encodedStrings[2538] = decodeString(8676, 17737);
        encodedStrings[2539] = decodeString(8677, -3062);
        encodedStrings[2540] = decodeString(8674, -6120);
        encodedStrings[2541] = decodeString(8675, -4873);
        encodedStrings[2542] = decodeString(8672, -31922);
        encodedStrings[2543] = decodeString(8673, -30188);
        encodedStrings[2544] = decodeString(8702, -32435);
        encodedStrings[2545] = decodeString(8703, 7834);
        encodedStrings[2546] = decodeString(8700, 28533);
        encodedStrings[2547] = decodeString(8701, -13284);
        encodedStrings[2548] = decodeString(8698, -17447);
        encodedStrings[2549] = decodeString(8699, 14408);
        encodedStrings[2550] = decodeString(8696, -18092);
        encodedStrings[2551] = decodeString(8697, -10055);
        encodedStrings[2552] = decodeString(8694, 9873);
        encodedStrings[2553] = decodeString(8695, 31830);
        encodedStrings[2554] = decodeString(8692, -5521);
        encodedStrings[2555] = decodeString(8693, -23411);
        encodedStrings[2556] = decodeString(8690, -1956);
        encodedStrings[2557] = decodeString(8691, 3086);
        encodedStrings[2558] = decodeString(8688, -11998);
        encodedStrings[2559] = decodeString(8689, -16702);
        encodedStrings[2560] = decodeString(8718, -30105);
        encodedStrings[2561] = decodeString(8719, 1523);
        encodedStrings[2562] = decodeString(8716, -6718);
        encodedStrings[2563] = decodeString(8717, 23417);
        encodedStrings[2564] = decodeString(8714, 6213);
        encodedStrings[2565] = decodeString(8715, -12140);
        encodedStrings[2566] = decodeString(8712, 9610);
        encodedStrings[2567] = decodeString(8713, -4514);
        encodedStrings[2568] = decodeString(8710, 10650);
        encodedStrings[2569] = decodeString(8711, -10764);
        encodedStrings[2570] = decodeString(8708, 19873);
        encodedStrings[2571] = decodeString(8709, 13968);
        encodedStrings[2572] = decodeString(8706, 22281);
        encodedStrings[2573] = decodeString(8707, 31013);
        encodedStrings[2574] = decodeString(8704, 5239);
        encodedStrings[2575] = decodeString(8705, 9761);
        encodedStrings[2576] = decodeString(8734, -9098);
        encodedStrings[2577] = decodeString(8735, -2876);
        encodedStrings[2578] = decodeString(8732, 7834);
        encodedStrings[2579] = decodeString(8733, -3678);
        encodedStrings[2580] = decodeString(8730, -26133);
        encodedStrings[2581] = decodeString(8731, -29363);
        encodedStrings[2582] = decodeString(8728, -2539);
        encodedStrings[2583] = decodeString(8729, -3697);
        encodedStrings[2584] = decodeString(8726, 25379);
        encodedStrings[2585] = decodeString(8727, 9270);
        encodedStrings[2586] = decodeString(8724, 11842);
        encodedStrings[2587] = decodeString(8725, 24108);
        encodedStrings[2588] = decodeString(8722, -21074);
        encodedStrings[2589] = decodeString(8723, 14154);
        encodedStrings[2590] = decodeString(8720, 3076);
        encodedStrings[2591] = decodeString(8721, 20016);
        encodedStrings[2592] = decodeString(8750, -22214);
        encodedStrings[2593] = decodeString(8751, 21436);
        encodedStrings[2594] = decodeString(8748, 21094);
        encodedStrings[2595] = decodeString(8749, 17695);
        encodedStrings[2596] = decodeString(8746, 23007);
        encodedStrings[2597] = decodeString(8747, 31881);
        encodedStrings[2598] = decodeString(8744, -5279);
        encodedStrings[2599] = decodeString(8745, -25192);
        encodedStrings[2600] = decodeString(8742, -17725);
        encodedStrings[2601] = decodeString(8743, 7361);
        encodedStrings[2602] = decodeString(8740, 27025);
        encodedStrings[2603] = decodeString(8741, 20324);
        encodedStrings[2604] = decodeString(8738, -7562);
        encodedStrings[2605] = decodeString(8739, 13263);
        encodedStrings[2606] = decodeString(8736, 995);
        encodedStrings[2607] = decodeString(8737, 18176);
        encodedStrings[2608] = decodeString(8766, -13521);
        encodedStrings[2609] = decodeString(8767, 16817);
        encodedStrings[2610] = decodeString(8764, -4046);
        encodedStrings[2611] = decodeString(8765, -31963);
        encodedStrings[2612] = decodeString(8762, -15128);
        encodedStrings[2613] = decodeString(8763, -17501);
        encodedStrings[2614] = decodeString(8760, -21327);
        encodedStrings[2615] = decodeString(8761, -14318);
        encodedStrings[2616] = decodeString(8758, -8195);
        encodedStrings[2617] = decodeString(8759, -62);
        encodedStrings[2618] = decodeString(8756, 10676);
        encodedStrings[2619] = decodeString(8757, 9782);
        encodedStrings[2620] = decodeString(8754, -11841);
        encodedStrings[2621] = decodeString(8755, -6280);
        encodedStrings[2622] = decodeString(8752, 14902);
        encodedStrings[2623] = decodeString(8753, 27238);
        encodedStrings[2624] = decodeString(8782, 25522);
        encodedStrings[2625] = decodeString(8783, 8118);
        encodedStrings[2626] = decodeString(8780, 11363);
        encodedStrings[2627] = decodeString(8781, 31943);
        encodedStrings[2628] = decodeString(8778, -24763);
        encodedStrings[2629] = decodeString(8779, -13580);
        encodedStrings[2630] = decodeString(8776, 8722);
        encodedStrings[2631] = decodeString(8777, -21072);
        encodedStrings[2632] = decodeString(8774, -27372);
        encodedStrings[2633] = decodeString(8775, 23420);
        encodedStrings[2634] = decodeString(8772, -15497);
        encodedStrings[2635] = decodeString(8773, 15275);
        encodedStrings[2636] = decodeString(8770, -6488);
        encodedStrings[2637] = decodeString(8771, -19056);
        encodedStrings[2638] = decodeString(8768, 25392);
        encodedStrings[2639] = decodeString(8769, -1480);
        encodedStrings[2640] = decodeString(8798, -15369);
        encodedStrings[2641] = decodeString(8799, 7194);
        encodedStrings[2642] = decodeString(8796, -29132);
        encodedStrings[2643] = decodeString(8797, -7666);
        encodedStrings[2644] = decodeString(8794, -13527);
        encodedStrings[2645] = decodeString(8795, 21817);
        encodedStrings[2646] = decodeString(8792, -19048);
        encodedStrings[2647] = decodeString(8793, 9332);
        encodedStrings[2648] = decodeString(8790, 18098);
        encodedStrings[2649] = decodeString(8791, 28947);
        encodedStrings[2650] = decodeString(8788, 18023);
        encodedStrings[2651] = decodeString(8789, -30266);
        encodedStrings[2652] = decodeString(8786, 7724);
        encodedStrings[2653] = decodeString(8787, -2065);
        encodedStrings[2654] = decodeString(8784, 31953);
        encodedStrings[2655] = decodeString(8785, 26193);
        encodedStrings[2656] = decodeString(8814, -5859);
        encodedStrings[2657] = decodeString(8815, 11624);
        encodedStrings[2658] = decodeString(8812, 16851);
        encodedStrings[2659] = decodeString(8813, 5793);
        encodedStrings[2660] = decodeString(8810, -4036);
        encodedStrings[2661] = decodeString(8811, 16483);
        encodedStrings[2662] = decodeString(8808, -4017);
        encodedStrings[2663] = decodeString(8809, 25031);
        encodedStrings[2664] = decodeString(8806, -25043);
        encodedStrings[2665] = decodeString(8807, 23533);
        encodedStrings[2666] = decodeString(8804, -23174);
        encodedStrings[2667] = decodeString(8805, 3734);
        encodedStrings[2668] = decodeString(8802, 23172);
        encodedStrings[2669] = decodeString(8803, -17443);
        encodedStrings[2670] = decodeString(8800, 26039);
        encodedStrings[2671] = decodeString(8801, -16239);
        encodedStrings[2672] = decodeString(8830, 3578);
        encodedStrings[2673] = decodeString(8831, -15401);
        encodedStrings[2674] = decodeString(8828, -18790);
        encodedStrings[2675] = decodeString(8829, -405);
        encodedStrings[2676] = decodeString(8826, -23379);
        encodedStrings[2677] = decodeString(8827, 22096);
        encodedStrings[2678] = decodeString(8824, 17048);
        encodedStrings[2679] = decodeString(8825, -30730);
        encodedStrings[2680] = decodeString(8822, -21264);
        encodedStrings[2681] = decodeString(8823, -1171);
        encodedStrings[2682] = decodeString(8820, -4224);
        encodedStrings[2683] = decodeString(8821, 22576);
        encodedStrings[2684] = decodeString(8818, -14388);
        encodedStrings[2685] = decodeString(8819, -27849);
        encodedStrings[2686] = decodeString(8816, 23069);
        encodedStrings[2687] = decodeString(8817, 21294);
        encodedStrings[2688] = decodeString(8846, 10080);
        encodedStrings[2689] = decodeString(8847, -32632);
        encodedStrings[2690] = decodeString(8844, -813);
        encodedStrings[2691] = decodeString(8845, 4460);
        encodedStrings[2692] = decodeString(8842, 30012);
        encodedStrings[2693] = decodeString(8843, -12422);
        encodedStrings[2694] = decodeString(8840, 29590);
        encodedStrings[2695] = decodeString(8841, -7517);
        encodedStrings[2696] = decodeString(8838, 11654);
        encodedStrings[2697] = decodeString(8839, -7046);
        encodedStrings[2698] = decodeString(8836, 32377);
        encodedStrings[2699] = decodeString(8837, 30764);
        encodedStrings[2700] = decodeString(8834, 18358);
        encodedStrings[2701] = decodeString(8835, 12963);
        encodedStrings[2702] = decodeString(8832, 12276);
        encodedStrings[2703] = decodeString(8833, 21171);
        encodedStrings[2704] = decodeString(8862, -18349);
        encodedStrings[2705] = decodeString(8863, 8842);
        encodedStrings[2706] = decodeString(8860, -14320);
        encodedStrings[2707] = decodeString(8861, -32111);
        encodedStrings[2708] = decodeString(8858, -20466);
        encodedStrings[2709] = decodeString(8859, -18221);
        encodedStrings[2710] = decodeString(8856, 29252);
        encodedStrings[2711] = decodeString(8857, -1608);
        encodedStrings[2712] = decodeString(8854, 30980);
        encodedStrings[2713] = decodeString(8855, -23286);
        encodedStrings[2714] = decodeString(8852, 29680);
        encodedStrings[2715] = decodeString(8853, -3324);
        encodedStrings[2716] = decodeString(8850, 17073);
        encodedStrings[2717] = decodeString(8851, 22321);
        encodedStrings[2718] = decodeString(8848, -12899);
        encodedStrings[2719] = decodeString(8849, 8713);
        encodedStrings[2720] = decodeString(8878, -30816);
        encodedStrings[2721] = decodeString(8879, -15611);
        encodedStrings[2722] = decodeString(8876, -16001);
        encodedStrings[2723] = decodeString(8877, -29264);
        encodedStrings[2724] = decodeString(8874, -18126);
        encodedStrings[2725] = decodeString(8875, -20971);
        encodedStrings[2726] = decodeString(8872, 32052);
        encodedStrings[2727] = decodeString(8873, 10269);
        encodedStrings[2728] = decodeString(8870, 9877);
        encodedStrings[2729] = decodeString(8871, 23209);
        encodedStrings[2730] = decodeString(8868, -21825);
        encodedStrings[2731] = decodeString(8869, 26131);
        encodedStrings[2732] = decodeString(8866, 25370);
        encodedStrings[2733] = decodeString(8867, 24046);
        encodedStrings[2734] = decodeString(8864, -32078);
        encodedStrings[2735] = decodeString(8865, 4704);
        encodedStrings[2736] = decodeString(8894, 19236);
        encodedStrings[2737] = decodeString(8895, 6926);
        encodedStrings[2738] = decodeString(8892, 2925);
        encodedStrings[2739] = decodeString(8893, -594);
        encodedStrings[2740] = decodeString(8890, -32437);
        encodedStrings[2741] = decodeString(8891, -8305);
        encodedStrings[2742] = decodeString(8888, -9826);
        encodedStrings[2743] = decodeString(8889, -21210);
        encodedStrings[2744] = decodeString(8886, 6979);
        encodedStrings[2745] = decodeString(8887, -12605);
        encodedStrings[2746] = decodeString(8884, -23378);
        encodedStrings[2747] = decodeString(8885, 19532);
        encodedStrings[2748] = decodeString(8882, -17149);
        encodedStrings[2749] = decodeString(8883, 21496);
        encodedStrings[2750] = decodeString(8880, -15701);
        encodedStrings[2751] = decodeString(8881, 3309);
        encodedStrings[2752] = decodeString(8910, 6839);
        encodedStrings[2753] = decodeString(8911, -20260);
        encodedStrings[2754] = decodeString(8908, -4352);
        encodedStrings[2755] = decodeString(8909, 26078);
        encodedStrings[2756] = decodeString(8906, -8744);
        encodedStrings[2757] = decodeString(8907, 3951);
        encodedStrings[2758] = decodeString(8904, 22753);
        encodedStrings[2759] = decodeString(8905, 21063);
        encodedStrings[2760] = decodeString(8902, 9431);
        encodedStrings[2761] = decodeString(8903, 25833);
        encodedStrings[2762] = decodeString(8900, 16809);
        encodedStrings[2763] = decodeString(8901, -17112);
        encodedStrings[2764] = decodeString(8898, -30656);
        encodedStrings[2765] = decodeString(8899, 23509);
        encodedStrings[2766] = decodeString(8896, 20800);
        encodedStrings[2767] = decodeString(8897, -2617);
        encodedStrings[2768] = decodeString(8926, -4306);
        encodedStrings[2769] = decodeString(8927, -13853);
        encodedStrings[2770] = decodeString(8924, 29512);
        encodedStrings[2771] = decodeString(8925, 25755);
        encodedStrings[2772] = decodeString(8922, -4632);
        encodedStrings[2773] = decodeString(8923, 12977);
        encodedStrings[2774] = decodeString(8920, 14963);
        encodedStrings[2775] = decodeString(8921, -32085);
        encodedStrings[2776] = decodeString(8918, 31880);
        encodedStrings[2777] = decodeString(8919, 29474);
        encodedStrings[2778] = decodeString(8916, 9993);
        encodedStrings[2779] = decodeString(8917, 18242);
        encodedStrings[2780] = decodeString(8914, -18555);
        encodedStrings[2781] = decodeString(8915, -24762);
        encodedStrings[2782] = decodeString(8912, -30980);
        encodedStrings[2783] = decodeString(8913, -8919);
        encodedStrings[2784] = decodeString(8942, 25881);
        encodedStrings[2785] = decodeString(8943, 24690);
        encodedStrings[2786] = decodeString(8940, -14714);
        encodedStrings[2787] = decodeString(8941, -1452);
        encodedStrings[2788] = decodeString(8938, 30916);
        encodedStrings[2789] = decodeString(8939, -10935);
        encodedStrings[2790] = decodeString(8936, -15566);
        encodedStrings[2791] = decodeString(8937, -10953);
        encodedStrings[2792] = decodeString(8934, -5878);
        encodedStrings[2793] = decodeString(8935, -14593);
        encodedStrings[2794] = decodeString(8932, 12411);
        encodedStrings[2795] = decodeString(8933, 21315);
        encodedStrings[2796] = decodeString(8930, -30928);
        encodedStrings[2797] = decodeString(8931, -16508);
        encodedStrings[2798] = decodeString(8928, 2963);
        encodedStrings[2799] = decodeString(8929, 4350);
        encodedStrings[2800] = decodeString(8958, 1176);
        encodedStrings[2801] = decodeString(8959, -7783);
        encodedStrings[2802] = decodeString(8956, 21723);
        encodedStrings[2803] = decodeString(8957, -29053);
        encodedStrings[2804] = decodeString(8954, -5953);
        encodedStrings[2805] = decodeString(8955, -23066);
        encodedStrings[2806] = decodeString(8952, -30969);
        encodedStrings[2807] = decodeString(8953, 32329);
        encodedStrings[2808] = decodeString(8950, 23865);
        encodedStrings[2809] = decodeString(8951, 9731);
        encodedStrings[2810] = decodeString(8948, 32720);
        encodedStrings[2811] = decodeString(8949, -20349);
        encodedStrings[2812] = decodeString(8946, 19592);
        encodedStrings[2813] = decodeString(8947, 28503);
        encodedStrings[2814] = decodeString(8944, -31576);
        encodedStrings[2815] = decodeString(8945, 30007);
        encodedStrings[2816] = decodeString(8974, 26362);
        encodedStrings[2817] = decodeString(8975, 4039);
        encodedStrings[2818] = decodeString(8972, 5517);
        encodedStrings[2819] = decodeString(8973, -31032);
        encodedStrings[2820] = decodeString(8970, -5740);
        encodedStrings[2821] = decodeString(8971, -20613);
        encodedStrings[2822] = decodeString(8968, -17982);
        encodedStrings[2823] = decodeString(8969, 16655);
        encodedStrings[2824] = decodeString(8966, 32662);
        encodedStrings[2825] = decodeString(8967, -31169);
        encodedStrings[2826] = decodeString(8964, -8176);
        encodedStrings[2827] = decodeString(8965, 4260);
        encodedStrings[2828] = decodeString(8962, 21793);
        encodedStrings[2829] = decodeString(8963, 16660);
        encodedStrings[2830] = decodeString(8960, -18704);
        encodedStrings[2831] = decodeString(8961, -16614);
        encodedStrings[2832] = decodeString(8990, -10276);
        encodedStrings[2833] = decodeString(8991, 19786);
        encodedStrings[2834] = decodeString(8988, 18726);
        encodedStrings[2835] = decodeString(8989, -2872);
        encodedStrings[2836] = decodeString(8986, 1395);
        encodedStrings[2837] = decodeString(8987, 30132);
        encodedStrings[2838] = decodeString(8984, -27530);
        encodedStrings[2839] = decodeString(8985, 110);
        encodedStrings[2840] = decodeString(8982, -32370);
        encodedStrings[2841] = decodeString(8983, 19249);
        encodedStrings[2842] = decodeString(8980, 17294);
        encodedStrings[2843] = decodeString(8981, 8303);
        encodedStrings[2844] = decodeString(8978, 26400);
        encodedStrings[2845] = decodeString(8979, 15188);
        encodedStrings[2846] = decodeString(8976, -25939);
        encodedStrings[2847] = decodeString(8977, 20821);
        encodedStrings[2848] = decodeString(9006, 31052);
        encodedStrings[2849] = decodeString(9007, 29877);
        encodedStrings[2850] = decodeString(9004, 22432);
        encodedStrings[2851] = decodeString(9005, -694);
        encodedStrings[2852] = decodeString(9002, 26443);
        encodedStrings[2853] = decodeString(9003, 27807);
        encodedStrings[2854] = decodeString(9000, -26102);
        encodedStrings[2855] = decodeString(9001, 18428);
        encodedStrings[2856] = decodeString(8998, -17336);
        encodedStrings[2857] = decodeString(8999, -30735);
        encodedStrings[2858] = decodeString(8996, -20129);
        encodedStrings[2859] = decodeString(8997, 1911);
        encodedStrings[2860] = decodeString(8994, -24590);
        encodedStrings[2861] = decodeString(8995, 20766);
        encodedStrings[2862] = decodeString(8992, 24692);
        encodedStrings[2863] = decodeString(8993, 23599);
        encodedStrings[2864] = decodeString(9022, 28863);
        encodedStrings[2865] = decodeString(9023, 474);
        encodedStrings[2866] = decodeString(9020, 6633);
        encodedStrings[2867] = decodeString(9021, -8337);
        encodedStrings[2868] = decodeString(9018, -10112);
        encodedStrings[2869] = decodeString(9019, -20407);
        encodedStrings[2870] = decodeString(9016, -1966);
        encodedStrings[2871] = decodeString(9017, 30599);
        encodedStrings[2872] = decodeString(9014, 13287);
        encodedStrings[2873] = decodeString(9015, -16093);
        encodedStrings[2874] = decodeString(9012, 13990);
        encodedStrings[2875] = decodeString(9013, 12970);
        encodedStrings[2876] = decodeString(9010, -25984);
        encodedStrings[2877] = decodeString(9011, 16222);
        encodedStrings[2878] = decodeString(9008, 32107);
        encodedStrings[2879] = decodeString(9009, 25159);
        encodedStrings[2880] = decodeString(9038, -16828);
        encodedStrings[2881] = decodeString(9039, -17803);
        encodedStrings[2882] = decodeString(9036, 5418);
        encodedStrings[2883] = decodeString(9037, -27632);
        encodedStrings[2884] = decodeString(9034, 30573);
        encodedStrings[2885] = decodeString(9035, 27346);
        encodedStrings[2886] = decodeString(9032, -17550);
        encodedStrings[2887] = decodeString(9033, 2002);
        encodedStrings[2888] = decodeString(9030, 30179);
        encodedStrings[2889] = decodeString(9031, -657);
        encodedStrings[2890] = decodeString(9028, 1015);
        encodedStrings[2891] = decodeString(9029, -21538);
        encodedStrings[2892] = decodeString(9026, -27539);
        encodedStrings[2893] = decodeString(9027, 14307);
        encodedStrings[2894] = decodeString(9024, -2268);
        encodedStrings[2895] = decodeString(9025, -23769);
        encodedStrings[2896] = decodeString(9054, -3544);
        encodedStrings[2897] = decodeString(9055, 32350);
        encodedStrings[2898] = decodeString(9052, -3533);
        encodedStrings[2899] = decodeString(9053, 19074);
        encodedStrings[2900] = decodeString(9050, -26811);
        encodedStrings[2901] = decodeString(9051, -228);
        encodedStrings[2902] = decodeString(9048, -17351);
        encodedStrings[2903] = decodeString(9049, 116);
        encodedStrings[2904] = decodeString(9046, 28393);
        encodedStrings[2905] = decodeString(9047, 31991);
        encodedStrings[2906] = decodeString(9044, 18789);
        encodedStrings[2907] = decodeString(9045, -15291);
        encodedStrings[2908] = decodeString(9042, 9508);
        encodedStrings[2909] = decodeString(9043, 6568);
        encodedStrings[2910] = decodeString(9040, 25741);
        encodedStrings[2911] = decodeString(9041, 4461);
        encodedStrings[2912] = decodeString(9070, -32765);
        encodedStrings[2913] = decodeString(9071, -4422);
        encodedStrings[2914] = decodeString(9068, -2078);
        encodedStrings[2915] = decodeString(9069, 13083);
        encodedStrings[2916] = decodeString(9066, 7045);
        encodedStrings[2917] = decodeString(9067, 31586);
        encodedStrings[2918] = decodeString(9064, -30469);
        encodedStrings[2919] = decodeString(9065, -20727);
        encodedStrings[2920] = decodeString(9062, 23167);
        encodedStrings[2921] = decodeString(9063, -6273);
        encodedStrings[2922] = decodeString(9060, 25784);
        encodedStrings[2923] = decodeString(9061, 6833);
        encodedStrings[2924] = decodeString(9058, 4);
        encodedStrings[2925] = decodeString(9059, 15228);
        encodedStrings[2926] = decodeString(9056, -13529);
        encodedStrings[2927] = decodeString(9057, -853);
        encodedStrings[2928] = decodeString(9086, 24213);
        encodedStrings[2929] = decodeString(9087, 26843);
        encodedStrings[2930] = decodeString(9084, 13821);
        encodedStrings[2931] = decodeString(9085, -9516);
        encodedStrings[2932] = decodeString(9082, 15356);
        encodedStrings[2933] = decodeString(9083, 30750);
        encodedStrings[2934] = decodeString(9080, -1684);
        encodedStrings[2935] = decodeString(9081, -27244);
        encodedStrings[2936] = decodeString(9078, 20468);
        encodedStrings[2937] = decodeString(9079, -7882);
        encodedStrings[2938] = decodeString(9076, 9897);
        encodedStrings[2939] = decodeString(9077, -2365);
        encodedStrings[2940] = decodeString(9074, -9509);
        encodedStrings[2941] = decodeString(9075, 32694);
        encodedStrings[2942] = decodeString(9072, -988);
        encodedStrings[2943] = decodeString(9073, -30174);
        encodedStrings[2944] = decodeString(9102, 10706);
        encodedStrings[2945] = decodeString(9103, -3511);
        encodedStrings[2946] = decodeString(9100, 4201);
        encodedStrings[2947] = decodeString(9101, -15943);
        encodedStrings[2948] = decodeString(9098, -23467);
        encodedStrings[2949] = decodeString(9099, 31534);
        encodedStrings[2950] = decodeString(9096, -5114);
        encodedStrings[2951] = decodeString(9097, 29963);
        encodedStrings[2952] = decodeString(9094, 6191);
        encodedStrings[2953] = decodeString(9095, 17275);
        encodedStrings[2954] = decodeString(9092, -9540);
        encodedStrings[2955] = decodeString(9093, 14622);
        encodedStrings[2956] = decodeString(9090, -29768);
        encodedStrings[2957] = decodeString(9091, -15101);
        encodedStrings[2958] = decodeString(9088, 26185);
        encodedStrings[2959] = decodeString(9089, 28588);
        encodedStrings[2960] = decodeString(9118, -11219);
        encodedStrings[2961] = decodeString(9119, -32153);
        encodedStrings[2962] = decodeString(9116, -16072);
        encodedStrings[2963] = decodeString(9117, 15885);
        encodedStrings[2964] = decodeString(9114, -22841);
        encodedStrings[2965] = decodeString(9115, -12508);
        encodedStrings[2966] = decodeString(9112, 10760);
        encodedStrings[2967] = decodeString(9113, 16840);
        encodedStrings[2968] = decodeString(9110, 1054);
        encodedStrings[2969] = decodeString(9111, -14781);
        encodedStrings[2970] = decodeString(9108, 18428);
        encodedStrings[2971] = decodeString(9109, -18277);
        encodedStrings[2972] = decodeString(9106, 27951);
        encodedStrings[2973] = decodeString(9107, 11995);
        encodedStrings[2974] = decodeString(9104, 19390);
        encodedStrings[2975] = decodeString(9105, 15711);
        encodedStrings[2976] = decodeString(9134, 24439);
        encodedStrings[2977] = decodeString(9135, 14433);
        encodedStrings[2978] = decodeString(9132, -5215);
        encodedStrings[2979] = decodeString(9133, 2221);
        encodedStrings[2980] = decodeString(9130, -21443);
        encodedStrings[2981] = decodeString(9131, 7480);
        encodedStrings[2982] = decodeString(9128, 28137);
        encodedStrings[2983] = decodeString(9129, 18236);
        encodedStrings[2984] = decodeString(9126, 28562);
        encodedStrings[2985] = decodeString(9127, 19059);
        encodedStrings[2986] = decodeString(9124, -27774);
        encodedStrings[2987] = decodeString(9125, -7870);
        encodedStrings[2988] = decodeString(9122, 26718);
        encodedStrings[2989] = decodeString(9123, -12787);
        encodedStrings[2990] = decodeString(9120, 8257);
        encodedStrings[2991] = decodeString(9121, -6074);
        encodedStrings[2992] = decodeString(9150, 13337);
        encodedStrings[2993] = decodeString(9151, 21754);
        encodedStrings[2994] = decodeString(9148, 11241);
        encodedStrings[2995] = decodeString(9149, -11512);
        encodedStrings[2996] = decodeString(9146, 3835);
        encodedStrings[2997] = decodeString(9147, 24893);
        encodedStrings[2998] = decodeString(9144, -10067);
        encodedStrings[2999] = decodeString(9145, -25641);
        encodedStrings[3000] = decodeString(9142, -7880);
        encodedStrings[3001] = decodeString(9143, 22954);
        encodedStrings[3002] = decodeString(9140, -12417);
        encodedStrings[3003] = decodeString(9141, 20663);
        encodedStrings[3004] = decodeString(9138, -25672);
        encodedStrings[3005] = decodeString(9139, 23599);
        encodedStrings[3006] = decodeString(9136, 25166);
        encodedStrings[3007] = decodeString(9137, 2556);
        encodedStrings[3008] = decodeString(9166, 18103);
        encodedStrings[3009] = decodeString(9167, 3496);
        encodedStrings[3010] = decodeString(9164, -24551);
        encodedStrings[3011] = decodeString(9165, 18157);
        encodedStrings[3012] = decodeString(9162, -27888);
        encodedStrings[3013] = decodeString(9163, -16565);
        encodedStrings[3014] = decodeString(9160, 31147);
        encodedStrings[3015] = decodeString(9161, 30210);
        encodedStrings[3016] = decodeString(9158, -8700);
        encodedStrings[3017] = decodeString(9159, 17386);
        encodedStrings[3018] = decodeString(9156, 29985);
        encodedStrings[3019] = decodeString(9157, 19483);
        encodedStrings[3020] = decodeString(9154, -7469);
        encodedStrings[3021] = decodeString(9155, -21637);
        encodedStrings[3022] = decodeString(9152, -31293);
        encodedStrings[3023] = decodeString(9153, -14113);
        encodedStrings[3024] = decodeString(9182, 5184);
        encodedStrings[3025] = decodeString(9183, 24264);
        encodedStrings[3026] = decodeString(9180, 17009);
        encodedStrings[3027] = decodeString(9181, -5671);
        encodedStrings[3028] = decodeString(9178, 14394);
        encodedStrings[3029] = decodeString(9179, -8529);
        encodedStrings[3030] = decodeString(9176, -13664);
        encodedStrings[3031] = decodeString(9177, 7822);
        encodedStrings[3032] = decodeString(9174, -7077);
        encodedStrings[3033] = decodeString(9175, -13525);
        encodedStrings[3034] = decodeString(9172, -31235);
        encodedStrings[3035] = decodeString(9173, -32099);
        encodedStrings[3036] = decodeString(9170, -30323);
        encodedStrings[3037] = decodeString(9171, -5295);
        encodedStrings[3038] = decodeString(9168, -1295);
        encodedStrings[3039] = decodeString(9169, -21707);
        encodedStrings[3040] = decodeString(9198, 26760);
        encodedStrings[3041] = decodeString(9199, 19864);
        encodedStrings[3042] = decodeString(9196, 21722);
        encodedStrings[3043] = decodeString(9197, 18427);
        encodedStrings[3044] = decodeString(9194, 12838);
        encodedStrings[3045] = decodeString(9195, -8398);
        encodedStrings[3046] = decodeString(9192, 13126);
        encodedStrings[3047] = decodeString(9193, 14238);
        encodedStrings[3048] = decodeString(9190, -21462);
        encodedStrings[3049] = decodeString(9191, 16762);
        encodedStrings[3050] = decodeString(9188, -11642);
        encodedStrings[3051] = decodeString(9189, 11538);
        encodedStrings[3052] = decodeString(9186, 839);
        encodedStrings[3053] = decodeString(9187, -24804);
        encodedStrings[3054] = decodeString(9184, 28759);
        encodedStrings[3055] = decodeString(9185, -7222);
        encodedStrings[3056] = decodeString(9214, -17924);
        encodedStrings[3057] = decodeString(9215, 16019);
        encodedStrings[3058] = decodeString(9212, 10623);
        encodedStrings[3059] = decodeString(9213, 31796);
        encodedStrings[3060] = decodeString(9210, 11533);
        encodedStrings[3061] = decodeString(9211, 26447);
        encodedStrings[3062] = decodeString(9208, -14736);
        encodedStrings[3063] = decodeString(9209, 19399);
        encodedStrings[3064] = decodeString(9206, -7654);
        encodedStrings[3065] = decodeString(9207, 21044);
        encodedStrings[3066] = decodeString(9204, -6389);
        encodedStrings[3067] = decodeString(9205, -11110);
        encodedStrings[3068] = decodeString(9202, 20998);
        encodedStrings[3069] = decodeString(9203, 1154);
        encodedStrings[3070] = decodeString(9200, 24851);
        encodedStrings[3071] = decodeString(9201, 29820);
        encodedStrings[3072] = decodeString(9230, -30948);
        encodedStrings[3073] = decodeString(9231, -25008);
        encodedStrings[3074] = decodeString(9228, 1155);
        encodedStrings[3075] = decodeString(9229, -20884);
        encodedStrings[3076] = decodeString(9226, -22636);
        encodedStrings[3077] = decodeString(9227, -8124);
        encodedStrings[3078] = decodeString(9224, 14036);
        encodedStrings[3079] = decodeString(9225, -30);
        encodedStrings[3080] = decodeString(9222, 13755);
        encodedStrings[3081] = decodeString(9223, 10434);
        encodedStrings[3082] = decodeString(9220, -26827);
        encodedStrings[3083] = decodeString(9221, 28209);
        encodedStrings[3084] = decodeString(9218, 31423);
        encodedStrings[3085] = decodeString(9219, -14955);
        encodedStrings[3086] = decodeString(9216, 17214);
        encodedStrings[3087] = decodeString(9217, 28360);
        encodedStrings[3088] = decodeString(9246, -15734);
        encodedStrings[3089] = decodeString(9247, 27794);
        encodedStrings[3090] = decodeString(9244, 28402);
        encodedStrings[3091] = decodeString(9245, -26987);
        encodedStrings[3092] = decodeString(9242, -30703);
        encodedStrings[3093] = decodeString(9243, 20633);
        encodedStrings[3094] = decodeString(9240, -25604);
        encodedStrings[3095] = decodeString(9241, 20969);
        encodedStrings[3096] = decodeString(9238, 26460);
        encodedStrings[3097] = decodeString(9239, -2036);
        encodedStrings[3098] = decodeString(9236, -24177);
        encodedStrings[3099] = decodeString(9237, 4434);
        encodedStrings[3100] = decodeString(9234, 13305);
        encodedStrings[3101] = decodeString(9235, 21622);
        encodedStrings[3102] = decodeString(9232, -13075);
        encodedStrings[3103] = decodeString(9233, 9838);
        encodedStrings[3104] = decodeString(9262, -8854);
        encodedStrings[3105] = decodeString(9263, 16408);
        encodedStrings[3106] = decodeString(9260, -29784);
        encodedStrings[3107] = decodeString(9261, -997);
        encodedStrings[3108] = decodeString(9258, 7499);
        encodedStrings[3109] = decodeString(9259, 18030);
        encodedStrings[3110] = decodeString(9256, 30950);
        encodedStrings[3111] = decodeString(9257, -4111);
        encodedStrings[3112] = decodeString(9254, -19249);
        encodedStrings[3113] = decodeString(9255, -10631);
        encodedStrings[3114] = decodeString(9252, 13250);
        encodedStrings[3115] = decodeString(9253, -7082);
        encodedStrings[3116] = decodeString(9250, 29836);
        encodedStrings[3117] = decodeString(9251, 19124);
        encodedStrings[3118] = decodeString(9248, -17427);
        encodedStrings[3119] = decodeString(9249, 10182);
        encodedStrings[3120] = decodeString(9278, 20461);
        encodedStrings[3121] = decodeString(9279, -29725);
        encodedStrings[3122] = decodeString(9276, 27150);
        encodedStrings[3123] = decodeString(9277, 27914);
        encodedStrings[3124] = decodeString(9274, -7617);
        encodedStrings[3125] = decodeString(9275, -6469);
        encodedStrings[3126] = decodeString(9272, 17543);
        encodedStrings[3127] = decodeString(9273, 23556);
        encodedStrings[3128] = decodeString(9270, 1455);
        encodedStrings[3129] = decodeString(9271, -17565);
        encodedStrings[3130] = decodeString(9268, 14209);
        encodedStrings[3131] = decodeString(9269, 6778);
        encodedStrings[3132] = decodeString(9266, 22190);
        encodedStrings[3133] = decodeString(9267, -22932);
        encodedStrings[3134] = decodeString(9264, -27912);
        encodedStrings[3135] = decodeString(9265, 24923);
        encodedStrings[3136] = decodeString(9294, 3670);
        encodedStrings[3137] = decodeString(9295, 1789);
        encodedStrings[3138] = decodeString(9292, -29438);
        encodedStrings[3139] = decodeString(9293, 25922);
        encodedStrings[3140] = decodeString(9290, -13445);
        encodedStrings[3141] = decodeString(9291, -23316);
        encodedStrings[3142] = decodeString(9288, -3163);
        encodedStrings[3143] = decodeString(9289, -2110);
        encodedStrings[3144] = decodeString(9286, -5372);
        encodedStrings[3145] = decodeString(9287, 2628);
        encodedStrings[3146] = decodeString(9284, 1997);
        encodedStrings[3147] = decodeString(9285, 9599);
        encodedStrings[3148] = decodeString(9282, -2479);
        encodedStrings[3149] = decodeString(9283, 20040);
        encodedStrings[3150] = decodeString(9280, 3047);
        encodedStrings[3151] = decodeString(9281, -22833);
        encodedStrings[3152] = decodeString(9310, -5984);
        encodedStrings[3153] = decodeString(9311, 3936);
        encodedStrings[3154] = decodeString(9308, -24658);
        encodedStrings[3155] = decodeString(9309, -26839);
        encodedStrings[3156] = decodeString(9306, 3606);
        encodedStrings[3157] = decodeString(9307, 20149);
        encodedStrings[3158] = decodeString(9304, 13037);
        encodedStrings[3159] = decodeString(9305, -19753);
        encodedStrings[3160] = decodeString(9302, -15687);
        encodedStrings[3161] = decodeString(9303, 5696);
        encodedStrings[3162] = decodeString(9300, -23);
        encodedStrings[3163] = decodeString(9301, 20042);
        encodedStrings[3164] = decodeString(9298, -16662);
        encodedStrings[3165] = decodeString(9299, -31907);
        encodedStrings[3166] = decodeString(9296, 15651);
        encodedStrings[3167] = decodeString(9297, 22796);
        encodedStrings[3168] = decodeString(9326, -4668);
        encodedStrings[3169] = decodeString(9327, -18719);
        encodedStrings[3170] = decodeString(9324, 7275);
        encodedStrings[3171] = decodeString(9325, -12372);
        encodedStrings[3172] = decodeString(9322, -1803);
        encodedStrings[3173] = decodeString(9323, 29407);
        encodedStrings[3174] = decodeString(9320, 13515);
        encodedStrings[3175] = decodeString(9321, 9149);
        encodedStrings[3176] = decodeString(9318, -7228);
        encodedStrings[3177] = decodeString(9319, 3390);
        encodedStrings[3178] = decodeString(9316, 31405);
        encodedStrings[3179] = decodeString(9317, 24599);
        encodedStrings[3180] = decodeString(9314, 17410);
        encodedStrings[3181] = decodeString(9315, -3772);
        encodedStrings[3182] = decodeString(9312, 20183);
        encodedStrings[3183] = decodeString(9313, 30393);
        encodedStrings[3184] = decodeString(9342, -3390);
        encodedStrings[3185] = decodeString(9343, 32266);
        encodedStrings[3186] = decodeString(9340, 30151);
        encodedStrings[3187] = decodeString(9341, -25514);
        encodedStrings[3188] = decodeString(9338, 2396);
        encodedStrings[3189] = decodeString(9339, 27544);
        encodedStrings[3190] = decodeString(9336, 14728);
        encodedStrings[3191] = decodeString(9337, -14668);
        encodedStrings[3192] = decodeString(9334, 18788);
        encodedStrings[3193] = decodeString(9335, 31721);
        encodedStrings[3194] = decodeString(9332, -19050);
        encodedStrings[3195] = decodeString(9333, -19318);
        encodedStrings[3196] = decodeString(9330, 27183);
        encodedStrings[3197] = decodeString(9331, -19447);
        encodedStrings[3198] = decodeString(9328, 23268);
        encodedStrings[3199] = decodeString(9329, -16421);
        encodedStrings[3200] = decodeString(9358, -7892);
        encodedStrings[3201] = decodeString(9359, 11076);
        encodedStrings[3202] = decodeString(9356, -29437);
        encodedStrings[3203] = decodeString(9357, -20014);
        encodedStrings[3204] = decodeString(9354, 19690);
        encodedStrings[3205] = decodeString(9355, -14377);
        encodedStrings[3206] = decodeString(9352, -30666);
        encodedStrings[3207] = decodeString(9353, 20949);
        encodedStrings[3208] = decodeString(9350, 725);
        encodedStrings[3209] = decodeString(9351, -27964);
        encodedStrings[3210] = decodeString(9348, -25947);
        encodedStrings[3211] = decodeString(9349, 19297);
        encodedStrings[3212] = decodeString(9346, -6775);
        encodedStrings[3213] = decodeString(9347, -18906);
        encodedStrings[3214] = decodeString(9344, -32705);
        encodedStrings[3215] = decodeString(9345, 14558);
        encodedStrings[3216] = decodeString(9374, 26772);
        encodedStrings[3217] = decodeString(9375, -24225);
        encodedStrings[3218] = decodeString(9372, -30828);
        encodedStrings[3219] = decodeString(9373, -19653);
        encodedStrings[3220] = decodeString(9370, -15404);
        encodedStrings[3221] = decodeString(9371, -30616);
        encodedStrings[3222] = decodeString(9368, -2947);
        encodedStrings[3223] = decodeString(9369, -21043);
        encodedStrings[3224] = decodeString(9366, -4373);
        encodedStrings[3225] = decodeString(9367, 27488);
        encodedStrings[3226] = decodeString(9364, -28622);
        encodedStrings[3227] = decodeString(9365, -10627);
        encodedStrings[3228] = decodeString(9362, 24048);
        encodedStrings[3229] = decodeString(9363, -16649);
        encodedStrings[3230] = decodeString(9360, 23872);
        encodedStrings[3231] = decodeString(9361, -24950);
        encodedStrings[3232] = decodeString(9390, 11322);
        encodedStrings[3233] = decodeString(9391, 23015);
        encodedStrings[3234] = decodeString(9388, 20319);
        encodedStrings[3235] = decodeString(9389, 28523);
        encodedStrings[3236] = decodeString(9386, -10432);
        encodedStrings[3237] = decodeString(9387, 5979);
        encodedStrings[3238] = decodeString(9384, 29675);
        encodedStrings[3239] = decodeString(9385, -12939);
        encodedStrings[3240] = decodeString(9382, 15125);
        encodedStrings[3241] = decodeString(9383, 17393);
        encodedStrings[3242] = decodeString(9380, -17915);
        encodedStrings[3243] = decodeString(9381, 30021);
        encodedStrings[3244] = decodeString(9378, 13313);
        encodedStrings[3245] = decodeString(9379, -2446);
        encodedStrings[3246] = decodeString(9376, 16362);
        encodedStrings[3247] = decodeString(9377, -8712);
        encodedStrings[3248] = decodeString(9406, -27149);
        encodedStrings[3249] = decodeString(9407, -775);
        encodedStrings[3250] = decodeString(9404, -16779);
        encodedStrings[3251] = decodeString(9405, -11376);
        encodedStrings[3252] = decodeString(9402, 3335);
        encodedStrings[3253] = decodeString(9403, -29276);
        encodedStrings[3254] = decodeString(9400, -15437);
        encodedStrings[3255] = decodeString(9401, -12351);
        encodedStrings[3256] = decodeString(9398, -3818);
        encodedStrings[3257] = decodeString(9399, 32724);
        encodedStrings[3258] = decodeString(9396, 8513);
        encodedStrings[3259] = decodeString(9397, 2061);
        encodedStrings[3260] = decodeString(9394, -9759);
        encodedStrings[3261] = decodeString(9395, -10507);
        encodedStrings[3262] = decodeString(9392, -24578);
        encodedStrings[3263] = decodeString(9393, -26963);
        encodedStrings[3264] = decodeString(9422, -21829);
        encodedStrings[3265] = decodeString(9423, -5080);
        encodedStrings[3266] = decodeString(9420, -25215);
        encodedStrings[3267] = decodeString(9421, 21156);
        encodedStrings[3268] = decodeString(9418, 10774);
        encodedStrings[3269] = decodeString(9419, -4250);
        encodedStrings[3270] = decodeString(9416, -10345);
        encodedStrings[3271] = decodeString(9417, -19649);
        encodedStrings[3272] = decodeString(9414, 18182);
        encodedStrings[3273] = decodeString(9415, 29106);
        encodedStrings[3274] = decodeString(9412, -18685);
        encodedStrings[3275] = decodeString(9413, -121);
        encodedStrings[3276] = decodeString(9410, -21870);
        encodedStrings[3277] = decodeString(9411, -24724);
        encodedStrings[3278] = decodeString(9408, 19154);
        encodedStrings[3279] = decodeString(9409, -15028);
        encodedStrings[3280] = decodeString(9438, 17728);
        encodedStrings[3281] = decodeString(9439, 9327);
        encodedStrings[3282] = decodeString(9436, 27616);
        encodedStrings[3283] = decodeString(9437, 29);
        encodedStrings[3284] = decodeString(9434, 32044);
        encodedStrings[3285] = decodeString(9435, 17096);
        encodedStrings[3286] = decodeString(9432, -29166);
        encodedStrings[3287] = decodeString(9433, 4266);
        encodedStrings[3288] = decodeString(9430, -30818);
        encodedStrings[3289] = decodeString(9431, 12695);
        encodedStrings[3290] = decodeString(9428, -4504);
        encodedStrings[3291] = decodeString(9429, 3362);
        encodedStrings[3292] = decodeString(9426, -30510);
        encodedStrings[3293] = decodeString(9427, -12024);
        encodedStrings[3294] = decodeString(9424, -22371);
        encodedStrings[3295] = decodeString(9425, 15538);
        encodedStrings[3296] = decodeString(9454, 1974);
        encodedStrings[3297] = decodeString(9455, -27735);
        encodedStrings[3298] = decodeString(9452, 4066);
        encodedStrings[3299] = decodeString(9453, 10460);
        encodedStrings[3300] = decodeString(9450, -25787);
        encodedStrings[3301] = decodeString(9451, -25898);
        encodedStrings[3302] = decodeString(9448, 3274);
        encodedStrings[3303] = decodeString(9449, 13283);
        encodedStrings[3304] = decodeString(9446, 19273);
        encodedStrings[3305] = decodeString(9447, 6903);
        encodedStrings[3306] = decodeString(9444, 13060);
        encodedStrings[3307] = decodeString(9445, -17061);
        encodedStrings[3308] = decodeString(9442, 26568);
        encodedStrings[3309] = decodeString(9443, 22824);
        encodedStrings[3310] = decodeString(9440, -25966);
        encodedStrings[3311] = decodeString(9441, 14165);
        encodedStrings[3312] = decodeString(9470, 24770);
        encodedStrings[3313] = decodeString(9471, -5877);
        encodedStrings[3314] = decodeString(9468, -25034);
        encodedStrings[3315] = decodeString(9469, 32473);
        encodedStrings[3316] = decodeString(9466, 22255);
        encodedStrings[3317] = decodeString(9467, -22217);
        encodedStrings[3318] = decodeString(9464, 12862);
        encodedStrings[3319] = decodeString(9465, -10403);
        encodedStrings[3320] = decodeString(9462, 1420);
        encodedStrings[3321] = decodeString(9463, 11083);
        encodedStrings[3322] = decodeString(9460, -142);
        encodedStrings[3323] = decodeString(9461, 22819);
        encodedStrings[3324] = decodeString(9458, -7740);
        encodedStrings[3325] = decodeString(9459, -17439);
        encodedStrings[3326] = decodeString(9456, -24691);
        encodedStrings[3327] = decodeString(9457, -31350);
        encodedStrings[3328] = decodeString(9486, 14858);
        encodedStrings[3329] = decodeString(9487, 24004);
        encodedStrings[3330] = decodeString(9484, -12527);
        encodedStrings[3331] = decodeString(9485, 20655);
        encodedStrings[3332] = decodeString(9482, 6386);
        encodedStrings[3333] = decodeString(9483, 10381);
        encodedStrings[3334] = decodeString(9480, -6738);
        encodedStrings[3335] = decodeString(9481, 11740);
        encodedStrings[3336] = decodeString(9478, 9153);
        encodedStrings[3337] = decodeString(9479, -21899);
        encodedStrings[3338] = decodeString(9476, 21831);
        encodedStrings[3339] = decodeString(9477, -6106);
        encodedStrings[3340] = decodeString(9474, -5691);
        encodedStrings[3341] = decodeString(9475, -6181);
        encodedStrings[3342] = decodeString(9472, -31512);
        encodedStrings[3343] = decodeString(9473, -11596);
        encodedStrings[3344] = decodeString(9502, 10755);
        encodedStrings[3345] = decodeString(9503, 3950);
        encodedStrings[3346] = decodeString(9500, 17410);
        encodedStrings[3347] = decodeString(9501, -9222);
        encodedStrings[3348] = decodeString(9498, -8807);
        encodedStrings[3349] = decodeString(9499, -16012);
        encodedStrings[3350] = decodeString(9496, -1606);
        encodedStrings[3351] = decodeString(9497, -13445);
        encodedStrings[3352] = decodeString(9494, 26372);
        encodedStrings[3353] = decodeString(9495, 22910);
        encodedStrings[3354] = decodeString(9492, 11598);
        encodedStrings[3355] = decodeString(9493, -24193);
        encodedStrings[3356] = decodeString(9490, -30690);
        encodedStrings[3357] = decodeString(9491, -26923);
        encodedStrings[3358] = decodeString(9488, 15942);
        encodedStrings[3359] = decodeString(9489, -7233);
        encodedStrings[3360] = decodeString(9518, -6605);
        encodedStrings[3361] = decodeString(9519, 6510);
        encodedStrings[3362] = decodeString(9516, 30627);
        encodedStrings[3363] = decodeString(9517, -16763);
        encodedStrings[3364] = decodeString(9514, 25413);
        encodedStrings[3365] = decodeString(9515, -26590);
        encodedStrings[3366] = decodeString(9512, -31275);
        encodedStrings[3367] = decodeString(9513, -21871);
        encodedStrings[3368] = decodeString(9510, 15123);
        encodedStrings[3369] = decodeString(9511, 3254);
        encodedStrings[3370] = decodeString(9508, -22814);
        encodedStrings[3371] = decodeString(9509, 10657);
        encodedStrings[3372] = decodeString(9506, 1494);
        encodedStrings[3373] = decodeString(9507, -15693);
        encodedStrings[3374] = decodeString(9504, -7093);
        encodedStrings[3375] = decodeString(9505, 6052);
        encodedStrings[3376] = decodeString(9534, 18937);
        encodedStrings[3377] = decodeString(9535, 21258);
        encodedStrings[3378] = decodeString(9532, -19588);
        encodedStrings[3379] = decodeString(9533, 2668);
        encodedStrings[3380] = decodeString(9530, 18506);
        encodedStrings[3381] = decodeString(9531, 16920);
        encodedStrings[3382] = decodeString(9528, -8191);
        encodedStrings[3383] = decodeString(9529, 9052);
        encodedStrings[3384] = decodeString(9526, 11312);
        encodedStrings[3385] = decodeString(9527, -6250);
        encodedStrings[3386] = decodeString(9524, -26946);
        encodedStrings[3387] = decodeString(9525, 15873);
        encodedStrings[3388] = decodeString(9522, -30675);
        encodedStrings[3389] = decodeString(9523, -10770);
        encodedStrings[3390] = decodeString(9520, 5987);
        encodedStrings[3391] = decodeString(9521, -3630);
        encodedStrings[3392] = decodeString(9550, 32607);
        encodedStrings[3393] = decodeString(9551, -27619);
        encodedStrings[3394] = decodeString(9548, 30095);
        encodedStrings[3395] = decodeString(9549, 26268);
        encodedStrings[3396] = decodeString(9546, -22570);
        encodedStrings[3397] = decodeString(9547, -4225);
        encodedStrings[3398] = decodeString(9544, 16900);
        encodedStrings[3399] = decodeString(9545, 4530);
        encodedStrings[3400] = decodeString(9542, 6343);
        encodedStrings[3401] = decodeString(9543, 27011);
        encodedStrings[3402] = decodeString(9540, -25970);
        encodedStrings[3403] = decodeString(9541, 6331);
        encodedStrings[3404] = decodeString(9538, 26633);
        encodedStrings[3405] = decodeString(9539, 1978);
        encodedStrings[3406] = decodeString(9536, 2026);
        encodedStrings[3407] = decodeString(9537, -28321);
        encodedStrings[3408] = decodeString(9566, -2625);
        encodedStrings[3409] = decodeString(9567, -8002);
        encodedStrings[3410] = decodeString(9564, 5971);
        encodedStrings[3411] = decodeString(9565, 25326);
        encodedStrings[3412] = decodeString(9562, 5013);
        encodedStrings[3413] = decodeString(9563, -10115);
        encodedStrings[3414] = decodeString(9560, 2513);
        encodedStrings[3415] = decodeString(9561, -27358);
        encodedStrings[3416] = decodeString(9558, 23802);
        encodedStrings[3417] = decodeString(9559, 15724);
        encodedStrings[3418] = decodeString(9556, -19137);
        encodedStrings[3419] = decodeString(9557, 12033);
        encodedStrings[3420] = decodeString(9554, -15794);
        encodedStrings[3421] = decodeString(9555, -31606);
        encodedStrings[3422] = decodeString(9552, -10150);
        encodedStrings[3423] = decodeString(9553, -12120);
        encodedStrings[3424] = decodeString(9582, 26718);
        encodedStrings[3425] = decodeString(9583, -6559);
        encodedStrings[3426] = decodeString(9580, -30463);
        encodedStrings[3427] = decodeString(9581, -24242);
        encodedStrings[3428] = decodeString(9578, 12666);
        encodedStrings[3429] = decodeString(9579, -13534);
        encodedStrings[3430] = decodeString(9576, -22423);
        encodedStrings[3431] = decodeString(9577, 9514);
        encodedStrings[3432] = decodeString(9574, -16426);
        encodedStrings[3433] = decodeString(9575, -13255);
        encodedStrings[3434] = decodeString(9572, -9874);
        encodedStrings[3435] = decodeString(9573, 1510);
        encodedStrings[3436] = decodeString(9570, 12971);
        encodedStrings[3437] = decodeString(9571, -10887);
        encodedStrings[3438] = decodeString(9568, 30631);
        encodedStrings[3439] = decodeString(9569, -26356);
        encodedStrings[3440] = decodeString(9598, 30351);
        encodedStrings[3441] = decodeString(9599, -3226);
        encodedStrings[3442] = decodeString(9596, -27506);
        encodedStrings[3443] = decodeString(9597, 27572);
        encodedStrings[3444] = decodeString(9594, 21225);
        encodedStrings[3445] = decodeString(9595, 9312);
        encodedStrings[3446] = decodeString(9592, -26004);
        encodedStrings[3447] = decodeString(9593, 31294);
        encodedStrings[3448] = decodeString(9590, 27041);
        encodedStrings[3449] = decodeString(9591, 32264);
        encodedStrings[3450] = decodeString(9588, -19634);
        encodedStrings[3451] = decodeString(9589, 19637);
        encodedStrings[3452] = decodeString(9586, -28180);
        encodedStrings[3453] = decodeString(9587, -32661);
        encodedStrings[3454] = decodeString(9584, -15978);
        encodedStrings[3455] = decodeString(9585, -475);
        encodedStrings[3456] = decodeString(9614, 25086);
        encodedStrings[3457] = decodeString(9615, -25717);
        encodedStrings[3458] = decodeString(9612, -26005);
        encodedStrings[3459] = decodeString(9613, -14858);
        encodedStrings[3460] = decodeString(9610, 20401);
        encodedStrings[3461] = decodeString(9611, 4582);
        encodedStrings[3462] = decodeString(9608, -21589);
        encodedStrings[3463] = decodeString(9609, 20819);
        encodedStrings[3464] = decodeString(9606, -27714);
        encodedStrings[3465] = decodeString(9607, 25040);
        encodedStrings[3466] = decodeString(9604, 4448);
        encodedStrings[3467] = decodeString(9605, 12017);
        encodedStrings[3468] = decodeString(9602, -23621);
        encodedStrings[3469] = decodeString(9603, 10312);
        encodedStrings[3470] = decodeString(9600, -14342);
        encodedStrings[3471] = decodeString(9601, -27856);
        encodedStrings[3472] = decodeString(9630, -16438);
        encodedStrings[3473] = decodeString(9631, -3088);
        encodedStrings[3474] = decodeString(9628, -27490);
        encodedStrings[3475] = decodeString(9629, 8306);
        encodedStrings[3476] = decodeString(9626, 16435);
        encodedStrings[3477] = decodeString(9627, 9687);
        encodedStrings[3478] = decodeString(9624, -28206);
        encodedStrings[3479] = decodeString(9625, -4590);
        encodedStrings[3480] = decodeString(9622, 26038);
        encodedStrings[3481] = decodeString(9623, -22010);
        encodedStrings[3482] = decodeString(9620, 12095);
        encodedStrings[3483] = decodeString(9621, 9229);
        encodedStrings[3484] = decodeString(9618, 30068);
        encodedStrings[3485] = decodeString(9619, -3047);
        encodedStrings[3486] = decodeString(9616, -14784);
        encodedStrings[3487] = decodeString(9617, -5796);
        encodedStrings[3488] = decodeString(9646, 3467);
        encodedStrings[3489] = decodeString(9647, 27614);
        encodedStrings[3490] = decodeString(9644, 2851);
        encodedStrings[3491] = decodeString(9645, 17251);
        encodedStrings[3492] = decodeString(9642, -4643);
        encodedStrings[3493] = decodeString(9643, 4675);
        encodedStrings[3494] = decodeString(9640, -10749);
        encodedStrings[3495] = decodeString(9641, 11112);
        encodedStrings[3496] = decodeString(9638, -410);
        encodedStrings[3497] = decodeString(9639, 7734);
        encodedStrings[3498] = decodeString(9636, -4214);
        encodedStrings[3499] = decodeString(9637, -20619);
        encodedStrings[3500] = decodeString(9634, -31943);
        encodedStrings[3501] = decodeString(9635, 9699);
        encodedStrings[3502] = decodeString(9632, -31202);
        encodedStrings[3503] = decodeString(9633, 16163);
        encodedStrings[3504] = decodeString(9662, -8482);
        encodedStrings[3505] = decodeString(9663, 12832);
        encodedStrings[3506] = decodeString(9660, 13453);
        encodedStrings[3507] = decodeString(9661, -6363);
        encodedStrings[3508] = decodeString(9658, 3523);
        encodedStrings[3509] = decodeString(9659, 6368);
        encodedStrings[3510] = decodeString(9656, 15527);
        encodedStrings[3511] = decodeString(9657, -13251);
        encodedStrings[3512] = decodeString(9654, 25364);
        encodedStrings[3513] = decodeString(9655, -29511);
        encodedStrings[3514] = decodeString(9652, 31354);
        encodedStrings[3515] = decodeString(9653, 2000);
        encodedStrings[3516] = decodeString(9650, -3948);
        encodedStrings[3517] = decodeString(9651, 13207);
        encodedStrings[3518] = decodeString(9648, 31949);
        encodedStrings[3519] = decodeString(9649, 81);
        encodedStrings[3520] = decodeString(9678, 12036);
        encodedStrings[3521] = decodeString(9679, -12118);
        encodedStrings[3522] = decodeString(9676, -22126);
        encodedStrings[3523] = decodeString(9677, -28661);
        encodedStrings[3524] = decodeString(9674, 17541);
        encodedStrings[3525] = decodeString(9675, 24905);
        encodedStrings[3526] = decodeString(9672, 11780);
        encodedStrings[3527] = decodeString(9673, -4875);
        encodedStrings[3528] = decodeString(9670, -32157);
        encodedStrings[3529] = decodeString(9671, 1106);
        encodedStrings[3530] = decodeString(9668, -10873);
        encodedStrings[3531] = decodeString(9669, -11343);
        encodedStrings[3532] = decodeString(9666, -14189);
        encodedStrings[3533] = decodeString(9667, -29888);
        encodedStrings[3534] = decodeString(9664, -10564);
        encodedStrings[3535] = decodeString(9665, -20678);
        encodedStrings[3536] = decodeString(9694, 17933);
        encodedStrings[3537] = decodeString(9695, 22515);
        encodedStrings[3538] = decodeString(9692, -1662);
        encodedStrings[3539] = decodeString(9693, 26022);
        encodedStrings[3540] = decodeString(9690, 22486);
        encodedStrings[3541] = decodeString(9691, -22237);
        encodedStrings[3542] = decodeString(9688, -433);
        encodedStrings[3543] = decodeString(9689, -2703);
        encodedStrings[3544] = decodeString(9686, -29241);
        encodedStrings[3545] = decodeString(9687, -3418);
        encodedStrings[3546] = decodeString(9684, 7946);
        encodedStrings[3547] = decodeString(9685, 27666);
        encodedStrings[3548] = decodeString(9682, -20039);
        encodedStrings[3549] = decodeString(9683, -29687);
        encodedStrings[3550] = decodeString(9680, -29922);
        encodedStrings[3551] = decodeString(9681, -17483);
        encodedStrings[3552] = decodeString(9710, -23296);
        encodedStrings[3553] = decodeString(9711, 190);
        encodedStrings[3554] = decodeString(9708, -12376);
        encodedStrings[3555] = decodeString(9709, -18461);
        encodedStrings[3556] = decodeString(9706, 16721);
        encodedStrings[3557] = decodeString(9707, -11339);
        encodedStrings[3558] = decodeString(9704, 20893);
        encodedStrings[3559] = decodeString(9705, 18313);
        encodedStrings[3560] = decodeString(9702, 12187);
        encodedStrings[3561] = decodeString(9703, -12940);
        encodedStrings[3562] = decodeString(9700, -26699);
        encodedStrings[3563] = decodeString(9701, -32367);
        encodedStrings[3564] = decodeString(9698, -29580);
        encodedStrings[3565] = decodeString(9699, -29496);
        encodedStrings[3566] = decodeString(9696, -3687);
        encodedStrings[3567] = decodeString(9697, -22707);
        encodedStrings[3568] = decodeString(9726, 28791);
        encodedStrings[3569] = decodeString(9727, 14716);
        encodedStrings[3570] = decodeString(9724, 2743);
        encodedStrings[3571] = decodeString(9725, 18007);
        encodedStrings[3572] = decodeString(9722, -16313);
        encodedStrings[3573] = decodeString(9723, 9158);
        encodedStrings[3574] = decodeString(9720, 6435);
        encodedStrings[3575] = decodeString(9721, 26584);
        encodedStrings[3576] = decodeString(9718, 3995);
        encodedStrings[3577] = decodeString(9719, 3871);
        encodedStrings[3578] = decodeString(9716, 3791);
        encodedStrings[3579] = decodeString(9717, 10611);
        encodedStrings[3580] = decodeString(9714, -4170);
        encodedStrings[3581] = decodeString(9715, -28436);
        encodedStrings[3582] = decodeString(9712, 10128);
        encodedStrings[3583] = decodeString(9713, 11038);
        encodedStrings[3584] = decodeString(9742, -32568);
        encodedStrings[3585] = decodeString(9743, -7718);
        encodedStrings[3586] = decodeString(9740, 10196);
        encodedStrings[3587] = decodeString(9741, -25354);
        encodedStrings[3588] = decodeString(9738, -9232);
        encodedStrings[3589] = decodeString(9739, 7339);
        encodedStrings[3590] = decodeString(9736, 5278);
        encodedStrings[3591] = decodeString(9737, 18572);
        encodedStrings[3592] = decodeString(9734, 4338);
        encodedStrings[3593] = decodeString(9735, -1513);
        encodedStrings[3594] = decodeString(9732, -9460);
        encodedStrings[3595] = decodeString(9733, 28771);
        encodedStrings[3596] = decodeString(9730, 398);
        encodedStrings[3597] = decodeString(9731, 17706);
        encodedStrings[3598] = decodeString(9728, -108);
        encodedStrings[3599] = decodeString(9729, 9845);
        encodedStrings[3600] = decodeString(9758, -2893);
        encodedStrings[3601] = decodeString(9759, -29305);
        encodedStrings[3602] = decodeString(9756, 26233);
        encodedStrings[3603] = decodeString(9757, 26632);
        encodedStrings[3604] = decodeString(9754, -23212);
        encodedStrings[3605] = decodeString(9755, 3487);
        encodedStrings[3606] = decodeString(9752, -31821);
        encodedStrings[3607] = decodeString(9753, -13789);
        encodedStrings[3608] = decodeString(9750, 16901);
        encodedStrings[3609] = decodeString(9751, -23639);
        encodedStrings[3610] = decodeString(9748, 5620);
        encodedStrings[3611] = decodeString(9749, -18829);
        encodedStrings[3612] = decodeString(9746, 23830);
        encodedStrings[3613] = decodeString(9747, -3388);
        encodedStrings[3614] = decodeString(9744, 1702);
        encodedStrings[3615] = decodeString(9745, 6087);
        encodedStrings[3616] = decodeString(9774, 22675);
        encodedStrings[3617] = decodeString(9775, 25220);
        encodedStrings[3618] = decodeString(9772, 20472);
        encodedStrings[3619] = decodeString(9773, -24490);
        encodedStrings[3620] = decodeString(9770, -25278);
        encodedStrings[3621] = decodeString(9771, 32650);
        encodedStrings[3622] = decodeString(9768, -29529);
        encodedStrings[3623] = decodeString(9769, -4404);
        encodedStrings[3624] = decodeString(9766, 7016);
        encodedStrings[3625] = decodeString(9767, 18971);
        encodedStrings[3626] = decodeString(9764, 8118);
        encodedStrings[3627] = decodeString(9765, 12403);
        encodedStrings[3628] = decodeString(9762, 5139);
        encodedStrings[3629] = decodeString(9763, 31598);
        encodedStrings[3630] = decodeString(9760, 13029);
        encodedStrings[3631] = decodeString(9761, 14601);
        encodedStrings[3632] = decodeString(9790, 13799);
        encodedStrings[3633] = decodeString(9791, 14319);
        encodedStrings[3634] = decodeString(9788, 2572);
        encodedStrings[3635] = decodeString(9789, -9787);
        encodedStrings[3636] = decodeString(9786, -8064);
        encodedStrings[3637] = decodeString(9787, 9689);
        encodedStrings[3638] = decodeString(9784, 19328);
        encodedStrings[3639] = decodeString(9785, 15286);
        encodedStrings[3640] = decodeString(9782, 23425);
        encodedStrings[3641] = decodeString(9783, 13943);
        encodedStrings[3642] = decodeString(9780, -24132);
        encodedStrings[3643] = decodeString(9781, -18677);
        encodedStrings[3644] = decodeString(9778, -12782);
        encodedStrings[3645] = decodeString(9779, 19898);
        encodedStrings[3646] = decodeString(9776, 24996);
        encodedStrings[3647] = decodeString(9777, -6596);
        encodedStrings[3648] = decodeString(9806, 22674);
        encodedStrings[3649] = decodeString(9807, -759);
        encodedStrings[3650] = decodeString(9804, -12129);
        encodedStrings[3651] = decodeString(9805, 15872);
        encodedStrings[3652] = decodeString(9802, 1598);
        encodedStrings[3653] = decodeString(9803, 13672);
        encodedStrings[3654] = decodeString(9800, -524);
        encodedStrings[3655] = decodeString(9801, -30539);
        encodedStrings[3656] = decodeString(9798, -31324);
        encodedStrings[3657] = decodeString(9799, 23074);
        encodedStrings[3658] = decodeString(9796, 12548);
        encodedStrings[3659] = decodeString(9797, -8883);
        encodedStrings[3660] = decodeString(9794, -8970);
        encodedStrings[3661] = decodeString(9795, -63);
        encodedStrings[3662] = decodeString(9792, 23511);
        encodedStrings[3663] = decodeString(9793, 18194);
        encodedStrings[3664] = decodeString(9822, -12621);
        encodedStrings[3665] = decodeString(9823, 9582);
        encodedStrings[3666] = decodeString(9820, -25562);
        encodedStrings[3667] = decodeString(9821, 31308);
        encodedStrings[3668] = decodeString(9818, -9558);
        encodedStrings[3669] = decodeString(9819, 25220);
        encodedStrings[3670] = decodeString(9816, -1070);
        encodedStrings[3671] = decodeString(9817, 30537);
        encodedStrings[3672] = decodeString(9814, 6647);
        encodedStrings[3673] = decodeString(9815, -32497);
        encodedStrings[3674] = decodeString(9812, -4682);
        encodedStrings[3675] = decodeString(9813, 30511);
        encodedStrings[3676] = decodeString(9810, -28607);
        encodedStrings[3677] = decodeString(9811, -10945);
        encodedStrings[3678] = decodeString(9808, 20627);
        encodedStrings[3679] = decodeString(9809, -28184);
        encodedStrings[3680] = decodeString(9838, -29134);
        encodedStrings[3681] = decodeString(9839, 29362);
        encodedStrings[3682] = decodeString(9836, -15121);
        encodedStrings[3683] = decodeString(9837, -5357);
        encodedStrings[3684] = decodeString(9834, 24685);
        encodedStrings[3685] = decodeString(9835, -25501);
        encodedStrings[3686] = decodeString(9832, -6822);
        encodedStrings[3687] = decodeString(9833, -24256);
        encodedStrings[3688] = decodeString(9830, -24311);
        encodedStrings[3689] = decodeString(9831, -5495);
        encodedStrings[3690] = decodeString(9828, 9967);
        encodedStrings[3691] = decodeString(9829, 28814);
        encodedStrings[3692] = decodeString(9826, 19059);
        encodedStrings[3693] = decodeString(9827, -8199);
        encodedStrings[3694] = decodeString(9824, -8734);
        encodedStrings[3695] = decodeString(9825, -25849);
        encodedStrings[3696] = decodeString(9854, -11040);
        encodedStrings[3697] = decodeString(9855, 21162);
        encodedStrings[3698] = decodeString(9852, 32189);
        encodedStrings[3699] = decodeString(9853, -21113);
        encodedStrings[3700] = decodeString(9850, 30493);
        encodedStrings[3701] = decodeString(9851, -6095);
        encodedStrings[3702] = decodeString(9848, -25579);
        encodedStrings[3703] = decodeString(9849, -403);
        encodedStrings[3704] = decodeString(9846, 28187);
        encodedStrings[3705] = decodeString(9847, 27520);
        encodedStrings[3706] = decodeString(9844, -8547);
        encodedStrings[3707] = decodeString(9845, 6156);
        encodedStrings[3708] = decodeString(9842, 9892);
        encodedStrings[3709] = decodeString(9843, -32000);
        encodedStrings[3710] = decodeString(9840, -30036);
        encodedStrings[3711] = decodeString(9841, 29851);
        encodedStrings[3712] = decodeString(9870, 31386);
        encodedStrings[3713] = decodeString(9871, 24285);
        encodedStrings[3714] = decodeString(9868, 9778);
        encodedStrings[3715] = decodeString(9869, 24414);
        encodedStrings[3716] = decodeString(9866, -16266);
        encodedStrings[3717] = decodeString(9867, -6288);
        encodedStrings[3718] = decodeString(9864, 27536);
        encodedStrings[3719] = decodeString(9865, -3650);
        encodedStrings[3720] = decodeString(9862, -17213);
        encodedStrings[3721] = decodeString(9863, -28696);
        encodedStrings[3722] = decodeString(9860, -5334);
        encodedStrings[3723] = decodeString(9861, -20107);
        encodedStrings[3724] = decodeString(9858, -4440);
        encodedStrings[3725] = decodeString(9859, -19636);
        encodedStrings[3726] = decodeString(9856, 24962);
        encodedStrings[3727] = decodeString(9857, 24569);
        encodedStrings[3728] = decodeString(9886, 4628);
        encodedStrings[3729] = decodeString(9887, -5566);
        encodedStrings[3730] = decodeString(9884, 1289);
        encodedStrings[3731] = decodeString(9885, 21326);
        encodedStrings[3732] = decodeString(9882, 15040);
        encodedStrings[3733] = decodeString(9883, -16062);
        encodedStrings[3734] = decodeString(9880, -23496);
        encodedStrings[3735] = decodeString(9881, 26970);
        encodedStrings[3736] = decodeString(9878, -7291);
        encodedStrings[3737] = decodeString(9879, -30177);
        encodedStrings[3738] = decodeString(9876, 32466);
        encodedStrings[3739] = decodeString(9877, 13500);
        encodedStrings[3740] = decodeString(9874, -6494);
        encodedStrings[3741] = decodeString(9875, -28086);
        encodedStrings[3742] = decodeString(9872, 3481);
        encodedStrings[3743] = decodeString(9873, 14876);
        encodedStrings[3744] = decodeString(9902, -10123);
        encodedStrings[3745] = decodeString(9903, 20105);
        encodedStrings[3746] = decodeString(9900, -26897);
        encodedStrings[3747] = decodeString(9901, -20794);
        encodedStrings[3748] = decodeString(9898, -28349);
        encodedStrings[3749] = decodeString(9899, -18427);
        encodedStrings[3750] = decodeString(9896, -583);
        encodedStrings[3751] = decodeString(9897, 24273);
        encodedStrings[3752] = decodeString(9894, 14109);
        encodedStrings[3753] = decodeString(9895, 15175);
        encodedStrings[3754] = decodeString(9892, -2725);
        encodedStrings[3755] = decodeString(9893, 14696);
        encodedStrings[3756] = decodeString(9890, 15015);
        encodedStrings[3757] = decodeString(9891, -21335);
        encodedStrings[3758] = decodeString(9888, 31485);
        encodedStrings[3759] = decodeString(9889, 19300);
        encodedStrings[3760] = decodeString(9918, -16128);
        encodedStrings[3761] = decodeString(9919, -32234);
        encodedStrings[3762] = decodeString(9916, -8531);
        encodedStrings[3763] = decodeString(9917, 11684);
        encodedStrings[3764] = decodeString(9914, -5938);
        encodedStrings[3765] = decodeString(9915, 27674);
        encodedStrings[3766] = decodeString(9912, -26969);
        encodedStrings[3767] = decodeString(9913, 30307);
        encodedStrings[3768] = decodeString(9910, 28987);
        encodedStrings[3769] = decodeString(9911, 17394);
        encodedStrings[3770] = decodeString(9908, -29443);
        encodedStrings[3771] = decodeString(9909, -9140);
        encodedStrings[3772] = decodeString(9906, -26379);
        encodedStrings[3773] = decodeString(9907, 11413);
        encodedStrings[3774] = decodeString(9904, 32388);
        encodedStrings[3775] = decodeString(9905, -28010);
        encodedStrings[3776] = decodeString(9934, -12023);
        encodedStrings[3777] = decodeString(9935, -21312);
        encodedStrings[3778] = decodeString(9932, -10854);
        encodedStrings[3779] = decodeString(9933, 4706);
        encodedStrings[3780] = decodeString(9930, 16440);
        encodedStrings[3781] = decodeString(9931, -12293);
        encodedStrings[3782] = decodeString(9928, -14664);
        encodedStrings[3783] = decodeString(9929, 5228);
        encodedStrings[3784] = decodeString(9926, -30545);
        encodedStrings[3785] = decodeString(9927, 11216);
        encodedStrings[3786] = decodeString(9924, 7542);
        encodedStrings[3787] = decodeString(9925, -27746);
        encodedStrings[3788] = decodeString(9922, 9981);
        encodedStrings[3789] = decodeString(9923, -30433);
        encodedStrings[3790] = decodeString(9920, 3064);
        encodedStrings[3791] = decodeString(9921, 1733);
        encodedStrings[3792] = decodeString(9950, 14469);
        encodedStrings[3793] = decodeString(9951, 28048);
        encodedStrings[3794] = decodeString(9948, 6274);
        encodedStrings[3795] = decodeString(9949, -29147);
        encodedStrings[3796] = decodeString(9946, 7562);
        encodedStrings[3797] = decodeString(9947, -28055);
        encodedStrings[3798] = decodeString(9944, -12413);
        encodedStrings[3799] = decodeString(9945, 8056);
        encodedStrings[3800] = decodeString(9942, -18524);
        encodedStrings[3801] = decodeString(9943, 19288);
        encodedStrings[3802] = decodeString(9940, 26608);
        encodedStrings[3803] = decodeString(9941, -18450);
        encodedStrings[3804] = decodeString(9938, -12722);
        encodedStrings[3805] = decodeString(9939, 23885);
        encodedStrings[3806] = decodeString(9936, -4478);
        encodedStrings[3807] = decodeString(9937, 31623);
        encodedStrings[3808] = decodeString(9966, -27691);
        encodedStrings[3809] = decodeString(9967, 84);
        encodedStrings[3810] = decodeString(9964, 3891);
        encodedStrings[3811] = decodeString(9965, 4329);
        encodedStrings[3812] = decodeString(9962, -6270);
        encodedStrings[3813] = decodeString(9963, -7315);
        encodedStrings[3814] = decodeString(9960, 29924);
        encodedStrings[3815] = decodeString(9961, -11242);
        encodedStrings[3816] = decodeString(9958, 25538);
        encodedStrings[3817] = decodeString(9959, 28952);
        encodedStrings[3818] = decodeString(9956, 14820);
        encodedStrings[3819] = decodeString(9957, 4241);
        encodedStrings[3820] = decodeString(9954, 29627);
        encodedStrings[3821] = decodeString(9955, -10906);
        encodedStrings[3822] = decodeString(9952, -17406);
        encodedStrings[3823] = decodeString(9953, -7292);
        encodedStrings[3824] = decodeString(9982, -14334);
        encodedStrings[3825] = decodeString(9983, -11846);
        encodedStrings[3826] = decodeString(9980, -14847);
        encodedStrings[3827] = decodeString(9981, -26591);
        encodedStrings[3828] = decodeString(9978, 7196);
        encodedStrings[3829] = decodeString(9979, -29864);
        encodedStrings[3830] = decodeString(9976, -6813);
        encodedStrings[3831] = decodeString(9977, -13365);
        encodedStrings[3832] = decodeString(9974, -20503);
        encodedStrings[3833] = decodeString(9975, -27575);
        encodedStrings[3834] = decodeString(9972, -343);
        encodedStrings[3835] = decodeString(9973, -29308);
        encodedStrings[3836] = decodeString(9970, 26696);
        encodedStrings[3837] = decodeString(9971, 29463);
        encodedStrings[3838] = decodeString(9968, -29218);
        encodedStrings[3839] = decodeString(9969, -13322);
        encodedStrings[3840] = decodeString(9998, 30621);
        encodedStrings[3841] = decodeString(9999, 22730);
        encodedStrings[3842] = decodeString(9996, 2991);
        encodedStrings[3843] = decodeString(9997, -15024);
        encodedStrings[3844] = decodeString(9994, 4965);
        encodedStrings[3845] = decodeString(9995, 31938);
        encodedStrings[3846] = decodeString(9992, -14993);
        encodedStrings[3847] = decodeString(9993, 6895);
        encodedStrings[3848] = decodeString(9990, 30663);
        encodedStrings[3849] = decodeString(9991, 29161);
        encodedStrings[3850] = decodeString(9988, -25876);
        encodedStrings[3851] = decodeString(9989, 14525);
        encodedStrings[3852] = decodeString(9986, -4670);
        encodedStrings[3853] = decodeString(9987, 8589);
        encodedStrings[3854] = decodeString(9984, -25693);
        encodedStrings[3855] = decodeString(9985, 27727);
        encodedStrings[3856] = decodeString(10014, -20144);
        encodedStrings[3857] = decodeString(10015, -12478);
        encodedStrings[3858] = decodeString(10012, -9278);
        encodedStrings[3859] = decodeString(10013, 20926);
        encodedStrings[3860] = decodeString(10010, -16563);
        encodedStrings[3861] = decodeString(10011, -9568);
        encodedStrings[3862] = decodeString(10008, 18311);
        encodedStrings[3863] = decodeString(10009, -9425);
        encodedStrings[3864] = decodeString(10006, -6589);
        encodedStrings[3865] = decodeString(10007, -3270);
        encodedStrings[3866] = decodeString(10004, 9357);
        encodedStrings[3867] = decodeString(10005, 9610);
        encodedStrings[3868] = decodeString(10002, 26082);
        encodedStrings[3869] = decodeString(10003, -26637);
        encodedStrings[3870] = decodeString(10000, -2643);
        encodedStrings[3871] = decodeString(10001, 15262);
        encodedStrings[3872] = decodeString(10030, -5080);
        encodedStrings[3873] = decodeString(10031, 17511);
        encodedStrings[3874] = decodeString(10028, 23405);
        encodedStrings[3875] = decodeString(10029, -23218);
        encodedStrings[3876] = decodeString(10026, 18763);
        encodedStrings[3877] = decodeString(10027, 20697);
        encodedStrings[3878] = decodeString(10024, -14037);
        encodedStrings[3879] = decodeString(10025, 26896);
        encodedStrings[3880] = decodeString(10022, -12023);
        encodedStrings[3881] = decodeString(10023, 15100);
        encodedStrings[3882] = decodeString(10020, 27053);
        encodedStrings[3883] = decodeString(10021, -24818);
        encodedStrings[3884] = decodeString(10018, 27986);
        encodedStrings[3885] = decodeString(10019, -21535);
        encodedStrings[3886] = decodeString(10016, -8475);
        encodedStrings[3887] = decodeString(10017, -10197);
        encodedStrings[3888] = decodeString(10046, -24291);
        encodedStrings[3889] = decodeString(10047, -7537);
        encodedStrings[3890] = decodeString(10044, -16165);
        encodedStrings[3891] = decodeString(10045, -26371);
        encodedStrings[3892] = decodeString(10042, -17472);
        encodedStrings[3893] = decodeString(10043, 3549);
        encodedStrings[3894] = decodeString(10040, -19237);
        encodedStrings[3895] = decodeString(10041, 4342);
        encodedStrings[3896] = decodeString(10038, -12556);
        encodedStrings[3897] = decodeString(10039, 16385);
        encodedStrings[3898] = decodeString(10036, -10179);
        encodedStrings[3899] = decodeString(10037, -18617);
        encodedStrings[3900] = decodeString(10034, -28578);
        encodedStrings[3901] = decodeString(10035, 8037);
        encodedStrings[3902] = decodeString(10032, 14120);
        encodedStrings[3903] = decodeString(10033, -22793);
        encodedStrings[3904] = decodeString(10062, 3052);
        encodedStrings[3905] = decodeString(10063, -10311);
        encodedStrings[3906] = decodeString(10060, -4695);
        encodedStrings[3907] = decodeString(10061, 29556);
        encodedStrings[3908] = decodeString(10058, -13238);
        encodedStrings[3909] = decodeString(10059, -27000);
        encodedStrings[3910] = decodeString(10056, -19848);
        encodedStrings[3911] = decodeString(10057, 677);
        encodedStrings[3912] = decodeString(10054, -31699);
        encodedStrings[3913] = decodeString(10055, -25826);
        encodedStrings[3914] = decodeString(10052, -27805);
        encodedStrings[3915] = decodeString(10053, 7694);
        encodedStrings[3916] = decodeString(10050, 2410);
        encodedStrings[3917] = decodeString(10051, 8256);
        encodedStrings[3918] = decodeString(10048, 11243);
        encodedStrings[3919] = decodeString(10049, 32677);
        encodedStrings[3920] = decodeString(10078, -21944);
        encodedStrings[3921] = decodeString(10079, 24144);
        encodedStrings[3922] = decodeString(10076, -5982);
        encodedStrings[3923] = decodeString(10077, 15584);
        encodedStrings[3924] = decodeString(10074, -5828);
        encodedStrings[3925] = decodeString(10075, -31588);
        encodedStrings[3926] = decodeString(10072, -2962);
        encodedStrings[3927] = decodeString(10073, 23145);
        encodedStrings[3928] = decodeString(10070, 14469);
        encodedStrings[3929] = decodeString(10071, 750);
        encodedStrings[3930] = decodeString(10068, 30356);
        encodedStrings[3931] = decodeString(10069, 23616);
        encodedStrings[3932] = decodeString(10066, 7542);
        encodedStrings[3933] = decodeString(10067, 18557);
        encodedStrings[3934] = decodeString(10064, 23031);
        encodedStrings[3935] = decodeString(10065, -31703);
        encodedStrings[3936] = decodeString(10094, -4023);
        encodedStrings[3937] = decodeString(10095, -19646);
        encodedStrings[3938] = decodeString(10092, -16920);
        encodedStrings[3939] = decodeString(10093, -2021);
        encodedStrings[3940] = decodeString(10090, 29771);
        encodedStrings[3941] = decodeString(10091, -25698);
        encodedStrings[3942] = decodeString(10088, 28925);
        encodedStrings[3943] = decodeString(10089, -17217);
        encodedStrings[3944] = decodeString(10086, -2346);
        encodedStrings[3945] = decodeString(10087, -12849);
        encodedStrings[3946] = decodeString(10084, 18327);
        encodedStrings[3947] = decodeString(10085, -3781);
        encodedStrings[3948] = decodeString(10082, -18192);
        encodedStrings[3949] = decodeString(10083, 12875);
        encodedStrings[3950] = decodeString(10080, -28916);
        encodedStrings[3951] = decodeString(10081, -30740);
        encodedStrings[3952] = decodeString(10110, -11702);
        encodedStrings[3953] = decodeString(10111, 9035);
        encodedStrings[3954] = decodeString(10108, 31970);
        encodedStrings[3955] = decodeString(10109, 31171);
        encodedStrings[3956] = decodeString(10106, -955);
        encodedStrings[3957] = decodeString(10107, 28354);
        encodedStrings[3958] = decodeString(10104, -6284);
        encodedStrings[3959] = decodeString(10105, 8734);
        encodedStrings[3960] = decodeString(10102, 19091);
        encodedStrings[3961] = decodeString(10103, -28155);
        encodedStrings[3962] = decodeString(10100, 30189);
        encodedStrings[3963] = decodeString(10101, 1095);
        encodedStrings[3964] = decodeString(10098, -10660);
        encodedStrings[3965] = decodeString(10099, 1147);
        encodedStrings[3966] = decodeString(10096, 10569);
        encodedStrings[3967] = decodeString(10097, -17879);
        encodedStrings[3968] = decodeString(10126, -3878);
        encodedStrings[3969] = decodeString(10127, -12766);
        encodedStrings[3970] = decodeString(10124, 28982);
        encodedStrings[3971] = decodeString(10125, 5281);
        encodedStrings[3972] = decodeString(10122, -21521);
        encodedStrings[3973] = decodeString(10123, -16034);
        encodedStrings[3974] = decodeString(10120, -7499);
        encodedStrings[3975] = decodeString(10121, 15907);
        encodedStrings[3976] = decodeString(10118, 15362);
        encodedStrings[3977] = decodeString(10119, -23047);
        encodedStrings[3978] = decodeString(10116, 12358);
        encodedStrings[3979] = decodeString(10117, 2137);
        encodedStrings[3980] = decodeString(10114, 4901);
        encodedStrings[3981] = decodeString(10115, 7099);
        encodedStrings[3982] = decodeString(10112, -4729);
        encodedStrings[3983] = decodeString(10113, 960);
        encodedStrings[3984] = decodeString(10142, 8597);
        encodedStrings[3985] = decodeString(10143, -31269);
        encodedStrings[3986] = decodeString(10140, -17946);
        encodedStrings[3987] = decodeString(10141, 7474);
        encodedStrings[3988] = decodeString(10138, -23824);
        encodedStrings[3989] = decodeString(10139, -1558);
        encodedStrings[3990] = decodeString(10136, 20366);
        encodedStrings[3991] = decodeString(10137, 20266);
        encodedStrings[3992] = decodeString(10134, -23693);
        encodedStrings[3993] = decodeString(10135, 31351);
        encodedStrings[3994] = decodeString(10132, -195);
        encodedStrings[3995] = decodeString(10133, -10576);
        encodedStrings[3996] = decodeString(10130, 14442);
        encodedStrings[3997] = decodeString(10131, -28079);
        encodedStrings[3998] = decodeString(10128, -22400);
        encodedStrings[3999] = decodeString(10129, -12936);
        encodedStrings[4000] = decodeString(10158, -32253);
        encodedStrings[4001] = decodeString(10159, 23592);
        encodedStrings[4002] = decodeString(10156, -28699);
        encodedStrings[4003] = decodeString(10157, -10482);
        encodedStrings[4004] = decodeString(10154, 28614);
        encodedStrings[4005] = decodeString(10155, 21132);
        encodedStrings[4006] = decodeString(10152, 1364);
        encodedStrings[4007] = decodeString(10153, 7912);
        encodedStrings[4008] = decodeString(10150, 9093);
        encodedStrings[4009] = decodeString(10151, -8483);
        encodedStrings[4010] = decodeString(10148, -8607);
        encodedStrings[4011] = decodeString(10149, 2332);
        encodedStrings[4012] = decodeString(10146, -22610);
        encodedStrings[4013] = decodeString(10147, -7285);
        encodedStrings[4014] = decodeString(10144, -10110);
        encodedStrings[4015] = decodeString(10145, 12671);
        encodedStrings[4016] = decodeString(10174, -24012);
        encodedStrings[4017] = decodeString(10175, -11949);
        encodedStrings[4018] = decodeString(10172, -8787);
        encodedStrings[4019] = decodeString(10173, 21930);
        encodedStrings[4020] = decodeString(10170, -21782);
        encodedStrings[4021] = decodeString(10171, 13130);
        encodedStrings[4022] = decodeString(10168, -13787);
        encodedStrings[4023] = decodeString(10169, 17453);
        encodedStrings[4024] = decodeString(10166, -24195);
        encodedStrings[4025] = decodeString(10167, -10713);
        encodedStrings[4026] = decodeString(10164, 8648);
        encodedStrings[4027] = decodeString(10165, -4811);
        encodedStrings[4028] = decodeString(10162, 21278);
        encodedStrings[4029] = decodeString(10163, -17890);
        encodedStrings[4030] = decodeString(10160, 31318);
        encodedStrings[4031] = decodeString(10161, 27653);
        encodedStrings[4032] = decodeString(10190, 29032);
        encodedStrings[4033] = decodeString(10191, -7353);
        encodedStrings[4034] = decodeString(10188, 26953);
        encodedStrings[4035] = decodeString(10189, 12859);
        encodedStrings[4036] = decodeString(10186, -16859);
        encodedStrings[4037] = decodeString(10187, -1429);
        encodedStrings[4038] = decodeString(10184, -9453);
        encodedStrings[4039] = decodeString(10185, 12123);
        encodedStrings[4040] = decodeString(10182, 17568);
        encodedStrings[4041] = decodeString(10183, -18101);
        encodedStrings[4042] = decodeString(10180, -9500);
        encodedStrings[4043] = decodeString(10181, -6025);
        encodedStrings[4044] = decodeString(10178, -14872);
        encodedStrings[4045] = decodeString(10179, 7263);
        encodedStrings[4046] = decodeString(10176, 6345);
        encodedStrings[4047] = decodeString(10177, 26602);
        encodedStrings[4048] = decodeString(10206, 17803);
        encodedStrings[4049] = decodeString(10207, 11714);
        encodedStrings[4050] = decodeString(10204, -4360);
        encodedStrings[4051] = decodeString(10205, 734);
        encodedStrings[4052] = decodeString(10202, -4052);
        encodedStrings[4053] = decodeString(10203, 24076);
        encodedStrings[4054] = decodeString(10200, 6427);
        encodedStrings[4055] = decodeString(10201, 27376);
        encodedStrings[4056] = decodeString(10198, 28684);
        encodedStrings[4057] = decodeString(10199, -2197);
        encodedStrings[4058] = decodeString(10196, 23099);
        encodedStrings[4059] = decodeString(10197, 10237);
        encodedStrings[4060] = decodeString(10194, 10900);
        encodedStrings[4061] = decodeString(10195, 31776);
        encodedStrings[4062] = decodeString(10192, -22717);
        encodedStrings[4063] = decodeString(10193, -28018);
        encodedStrings[4064] = decodeString(10222, -26158);
        encodedStrings[4065] = decodeString(10223, -24239);
        encodedStrings[4066] = decodeString(10220, 31979);
        encodedStrings[4067] = decodeString(10221, -27183);
        encodedStrings[4068] = decodeString(10218, 18978);
        encodedStrings[4069] = decodeString(10219, -5013);
        encodedStrings[4070] = decodeString(10216, 7510);
        encodedStrings[4071] = decodeString(10217, 27780);
        encodedStrings[4072] = decodeString(10214, 15779);
        encodedStrings[4073] = decodeString(10215, 4450);
        encodedStrings[4074] = decodeString(10212, -4057);
        encodedStrings[4075] = decodeString(10213, -9414);
        encodedStrings[4076] = decodeString(10210, 21341);
        encodedStrings[4077] = decodeString(10211, 17063);
        encodedStrings[4078] = decodeString(10208, 10593);
        encodedStrings[4079] = decodeString(10209, 30028);
        encodedStrings[4080] = decodeString(10238, 25205);
        encodedStrings[4081] = decodeString(10239, 18037);
        encodedStrings[4082] = decodeString(10236, -29);
        encodedStrings[4083] = decodeString(10237, 3838);
        encodedStrings[4084] = decodeString(10234, 21214);
        encodedStrings[4085] = decodeString(10235, -29203);
        encodedStrings[4086] = decodeString(10232, -16679);
        encodedStrings[4087] = decodeString(10233, 23714);
        encodedStrings[4088] = decodeString(10230, -20706);
        encodedStrings[4089] = decodeString(10231, 20255);
        encodedStrings[4090] = decodeString(10228, -8582);
        encodedStrings[4091] = decodeString(10229, 29459);
        encodedStrings[4092] = decodeString(10226, 15646);
        encodedStrings[4093] = decodeString(10227, -11337);
        encodedStrings[4094] = decodeString(10224, -5773);
        // This is the highest slot before bit 12 of the index turns on: 4095 is 0xFFF, and 0xFFF ^
        // 0x280E = 0x27F1 = 10225. That is the largest first argument in the 2263 to 4095 stretch.
        encodedStrings[4095] = decodeString(10225, 10925);
        // The first argument jumps from 10225 to 14350 because index 4096 (0x1000) sets bit 12,
        // which the mask 0x280E leaves as it is: 0x1000 ^ 0x280E = 0x380E = 14350. The slot
        // indices stay consecutive. Only the first argument is discontinuous here, and it is still
        // index XOR 10254.
        encodedStrings[4096] = decodeString(14350, -9367);
        encodedStrings[4097] = decodeString(14351, 30038);
        encodedStrings[4098] = decodeString(14348, 25657);
        encodedStrings[4099] = decodeString(14349, -3119);
        encodedStrings[4100] = decodeString(14346, 28152);
        encodedStrings[4101] = decodeString(14347, 30509);
        encodedStrings[4102] = decodeString(14344, 333);
        encodedStrings[4103] = decodeString(14345, -22441);
        encodedStrings[4104] = decodeString(14342, -5453);
        encodedStrings[4105] = decodeString(14343, 9202);
        encodedStrings[4106] = decodeString(14340, -28084);
        encodedStrings[4107] = decodeString(14341, -16590);
        encodedStrings[4108] = decodeString(14338, -11423);
        encodedStrings[4109] = decodeString(14339, 23824);
        encodedStrings[4110] = decodeString(14336, 29686);
        encodedStrings[4111] = decodeString(14337, 1211);
        encodedStrings[4112] = decodeString(14366, 5733);
        encodedStrings[4113] = decodeString(14367, -25285);
        encodedStrings[4114] = decodeString(14364, 24909);
        encodedStrings[4115] = decodeString(14365, 9056);
        encodedStrings[4116] = decodeString(14362, -21727);
        encodedStrings[4117] = decodeString(14363, 23530);
        encodedStrings[4118] = decodeString(14360, -30402);
        encodedStrings[4119] = decodeString(14361, -13620);
        encodedStrings[4120] = decodeString(14358, 20265);
        encodedStrings[4121] = decodeString(14359, -29479);
        encodedStrings[4122] = decodeString(14356, -7310);
        encodedStrings[4123] = decodeString(14357, 23848);
        encodedStrings[4124] = decodeString(14354, -27785);
        encodedStrings[4125] = decodeString(14355, 31082);
        encodedStrings[4126] = decodeString(14352, -16505);
        encodedStrings[4127] = decodeString(14353, -29294);
        encodedStrings[4128] = decodeString(14382, -25747);
        encodedStrings[4129] = decodeString(14383, -13092);
        encodedStrings[4130] = decodeString(14380, -1424);
        encodedStrings[4131] = decodeString(14381, 3133);
        encodedStrings[4132] = decodeString(14378, 22641);
        encodedStrings[4133] = decodeString(14379, -16436);
        encodedStrings[4134] = decodeString(14376, 32556);
        encodedStrings[4135] = decodeString(14377, -30389);
        encodedStrings[4136] = decodeString(14374, 6887);
        encodedStrings[4137] = decodeString(14375, 12228);
        encodedStrings[4138] = decodeString(14372, -26094);
        encodedStrings[4139] = decodeString(14373, 2493);
        encodedStrings[4140] = decodeString(14370, 4183);
        encodedStrings[4141] = decodeString(14371, 24472);
        encodedStrings[4142] = decodeString(14368, 10465);
        encodedStrings[4143] = decodeString(14369, 29619);
        encodedStrings[4144] = decodeString(14398, -28815);
        encodedStrings[4145] = decodeString(14399, -26046);
        encodedStrings[4146] = decodeString(14396, -2425);
        encodedStrings[4147] = decodeString(14397, 13556);
        encodedStrings[4148] = decodeString(14394, 24938);
        encodedStrings[4149] = decodeString(14395, -5552);
        encodedStrings[4150] = decodeString(14392, 12189);
        encodedStrings[4151] = decodeString(14393, -31894);
        encodedStrings[4152] = decodeString(14390, -6029);
        encodedStrings[4153] = decodeString(14391, 2947);
        encodedStrings[4154] = decodeString(14388, 10797);
        encodedStrings[4155] = decodeString(14389, -11378);
        encodedStrings[4156] = decodeString(14386, 30865);
        encodedStrings[4157] = decodeString(14387, 5719);
        encodedStrings[4158] = decodeString(14384, -11363);
        encodedStrings[4159] = decodeString(14385, -30618);
        encodedStrings[4160] = decodeString(14414, 28688);
        encodedStrings[4161] = decodeString(14415, 13540);
        encodedStrings[4162] = decodeString(14412, 20839);
        encodedStrings[4163] = decodeString(14413, 24973);
        encodedStrings[4164] = decodeString(14410, -949);
        encodedStrings[4165] = decodeString(14411, 22519);
        encodedStrings[4166] = decodeString(14408, 12784);
        encodedStrings[4167] = decodeString(14409, -29202);
        encodedStrings[4168] = decodeString(14406, -9706);
        encodedStrings[4169] = decodeString(14407, 26147);
        encodedStrings[4170] = decodeString(14404, -17601);
        encodedStrings[4171] = decodeString(14405, -14709);
        encodedStrings[4172] = decodeString(14402, -22316);
        encodedStrings[4173] = decodeString(14403, 3120);
        encodedStrings[4174] = decodeString(14400, -21580);
        encodedStrings[4175] = decodeString(14401, -2539);
        encodedStrings[4176] = decodeString(14430, -7979);
        encodedStrings[4177] = decodeString(14431, 24798);
        encodedStrings[4178] = decodeString(14428, -3506);
        encodedStrings[4179] = decodeString(14429, -30392);
        encodedStrings[4180] = decodeString(14426, 9527);
        encodedStrings[4181] = decodeString(14427, 32076);
        encodedStrings[4182] = decodeString(14424, 30558);
        encodedStrings[4183] = decodeString(14425, -28132);
        encodedStrings[4184] = decodeString(14422, -12525);
        encodedStrings[4185] = decodeString(14423, -28880);
        encodedStrings[4186] = decodeString(14420, 13973);
        encodedStrings[4187] = decodeString(14421, -8423);
        encodedStrings[4188] = decodeString(14418, -5094);
        encodedStrings[4189] = decodeString(14419, 20099);
        encodedStrings[4190] = decodeString(14416, -15162);
        encodedStrings[4191] = decodeString(14417, -12532);
        encodedStrings[4192] = decodeString(14446, 21744);
        encodedStrings[4193] = decodeString(14447, -23160);
        encodedStrings[4194] = decodeString(14444, -4469);
        encodedStrings[4195] = decodeString(14445, 29526);
        encodedStrings[4196] = decodeString(14442, 9863);
        encodedStrings[4197] = decodeString(14443, 21624);
        encodedStrings[4198] = decodeString(14440, 24143);
        encodedStrings[4199] = decodeString(14441, -24052);
        encodedStrings[4200] = decodeString(14438, -31915);
        encodedStrings[4201] = decodeString(14439, -12703);
        encodedStrings[4202] = decodeString(14436, -10997);
        encodedStrings[4203] = decodeString(14437, -17824);
        encodedStrings[4204] = decodeString(14434, 30882);
        encodedStrings[4205] = decodeString(14435, -29408);
        encodedStrings[4206] = decodeString(14432, 8176);
        encodedStrings[4207] = decodeString(14433, -23557);
        encodedStrings[4208] = decodeString(14462, 19445);
        encodedStrings[4209] = decodeString(14463, -20669);
        encodedStrings[4210] = decodeString(14460, 15228);
        encodedStrings[4211] = decodeString(14461, -29629);
        encodedStrings[4212] = decodeString(14458, 18722);
        encodedStrings[4213] = decodeString(14459, -7594);
        encodedStrings[4214] = decodeString(14456, -3564);
        encodedStrings[4215] = decodeString(14457, 31598);
        encodedStrings[4216] = decodeString(14454, -17765);
        encodedStrings[4217] = decodeString(14455, 26727);
        encodedStrings[4218] = decodeString(14452, -29126);
        encodedStrings[4219] = decodeString(14453, -23728);
        encodedStrings[4220] = decodeString(14450, -17740);
        encodedStrings[4221] = decodeString(14451, -29214);
        encodedStrings[4222] = decodeString(14448, -14254);
        encodedStrings[4223] = decodeString(14449, 18360);
        encodedStrings[4224] = decodeString(14478, -25543);
        encodedStrings[4225] = decodeString(14479, -6454);
        encodedStrings[4226] = decodeString(14476, -16483);
        encodedStrings[4227] = decodeString(14477, 5132);
        encodedStrings[4228] = decodeString(14474, -5809);
        encodedStrings[4229] = decodeString(14475, 5009);
        encodedStrings[4230] = decodeString(14472, 28196);
        encodedStrings[4231] = decodeString(14473, -28761);
        encodedStrings[4232] = decodeString(14470, -4687);
        encodedStrings[4233] = decodeString(14471, -28720);
        encodedStrings[4234] = decodeString(14468, -31057);
        encodedStrings[4235] = decodeString(14469, -16594);
        encodedStrings[4236] = decodeString(14466, 4312);
        encodedStrings[4237] = decodeString(14467, -13025);
        encodedStrings[4238] = decodeString(14464, -23948);
        encodedStrings[4239] = decodeString(14465, 12367);
        encodedStrings[4240] = decodeString(14494, 12564);
        encodedStrings[4241] = decodeString(14495, -28912);
        encodedStrings[4242] = decodeString(14492, 2551);
        encodedStrings[4243] = decodeString(14493, -9172);
        encodedStrings[4244] = decodeString(14490, 10);
        encodedStrings[4245] = decodeString(14491, 22302);
        encodedStrings[4246] = decodeString(14488, -5671);
        encodedStrings[4247] = decodeString(14489, 20748);
        encodedStrings[4248] = decodeString(14486, 24483);
        encodedStrings[4249] = decodeString(14487, 12026);
        encodedStrings[4250] = decodeString(14484, 2346);
        encodedStrings[4251] = decodeString(14485, -3012);
        encodedStrings[4252] = decodeString(14482, -4737);
        encodedStrings[4253] = decodeString(14483, -32227);
        encodedStrings[4254] = decodeString(14480, 17940);
        encodedStrings[4255] = decodeString(14481, -20491);
        encodedStrings[4256] = decodeString(14510, -31110);
        encodedStrings[4257] = decodeString(14511, -2211);
        encodedStrings[4258] = decodeString(14508, -8635);
        encodedStrings[4259] = decodeString(14509, -31856);
        encodedStrings[4260] = decodeString(14506, -19378);
        encodedStrings[4261] = decodeString(14507, 26771);
        encodedStrings[4262] = decodeString(14504, 19108);
        encodedStrings[4263] = decodeString(14505, -3185);
        encodedStrings[4264] = decodeString(14502, -14352);
        encodedStrings[4265] = decodeString(14503, 30420);
        encodedStrings[4266] = decodeString(14500, 12420);
        encodedStrings[4267] = decodeString(14501, -30847);
        encodedStrings[4268] = decodeString(14498, -9078);
        encodedStrings[4269] = decodeString(14499, 18139);
        encodedStrings[4270] = decodeString(14496, -24083);
        encodedStrings[4271] = decodeString(14497, 20981);
        encodedStrings[4272] = decodeString(14526, -4136);
        encodedStrings[4273] = decodeString(14527, 29785);
        encodedStrings[4274] = decodeString(14524, -29298);
        encodedStrings[4275] = decodeString(14525, -15868);
        encodedStrings[4276] = decodeString(14522, -22991);
        encodedStrings[4277] = decodeString(14523, -32387);
        encodedStrings[4278] = decodeString(14520, 4711);
        encodedStrings[4279] = decodeString(14521, 3869);
        encodedStrings[4280] = decodeString(14518, 24765);
        encodedStrings[4281] = decodeString(14519, 15525);
        encodedStrings[4282] = decodeString(14516, -13451);
        encodedStrings[4283] = decodeString(14517, 572);
        encodedStrings[4284] = decodeString(14514, 30164);
        encodedStrings[4285] = decodeString(14515, 6597);
        encodedStrings[4286] = decodeString(14512, 23177);
        encodedStrings[4287] = decodeString(14513, 23713);
        encodedStrings[4288] = decodeString(14542, 8121);
        encodedStrings[4289] = decodeString(14543, -27265);
        encodedStrings[4290] = decodeString(14540, -14580);
        encodedStrings[4291] = decodeString(14541, -23846);
        encodedStrings[4292] = decodeString(14538, -30391);
        encodedStrings[4293] = decodeString(14539, -22146);
        encodedStrings[4294] = decodeString(14536, 2300);
        encodedStrings[4295] = decodeString(14537, -1635);
        encodedStrings[4296] = decodeString(14534, -5268);
        encodedStrings[4297] = decodeString(14535, 22258);
        encodedStrings[4298] = decodeString(14532, -778);
        encodedStrings[4299] = decodeString(14533, -30942);
        encodedStrings[4300] = decodeString(14530, -19194);
        encodedStrings[4301] = decodeString(14531, -839);
        encodedStrings[4302] = decodeString(14528, 28829);
        encodedStrings[4303] = decodeString(14529, -30102);
        encodedStrings[4304] = decodeString(14558, -29500);
        encodedStrings[4305] = decodeString(14559, -17919);
        encodedStrings[4306] = decodeString(14556, 15265);
        encodedStrings[4307] = decodeString(14557, -21497);
        encodedStrings[4308] = decodeString(14554, -13538);
        encodedStrings[4309] = decodeString(14555, 27512);
        encodedStrings[4310] = decodeString(14552, -19021);
        encodedStrings[4311] = decodeString(14553, -29362);
        encodedStrings[4312] = decodeString(14550, 32662);
        encodedStrings[4313] = decodeString(14551, 30459);
        encodedStrings[4314] = decodeString(14548, -8366);
        encodedStrings[4315] = decodeString(14549, -12109);
        encodedStrings[4316] = decodeString(14546, 24733);
        encodedStrings[4317] = decodeString(14547, 26237);
        encodedStrings[4318] = decodeString(14544, -29628);
        encodedStrings[4319] = decodeString(14545, -12833);
        encodedStrings[4320] = decodeString(14574, 15020);
        encodedStrings[4321] = decodeString(14575, 7764);
        encodedStrings[4322] = decodeString(14572, -24207);
        encodedStrings[4323] = decodeString(14573, -29953);
        encodedStrings[4324] = decodeString(14570, 3463);
        encodedStrings[4325] = decodeString(14571, 28986);
        encodedStrings[4326] = decodeString(14568, -8139);
        encodedStrings[4327] = decodeString(14569, -25454);
        encodedStrings[4328] = decodeString(14566, 11854);
        encodedStrings[4329] = decodeString(14567, -5293);
        encodedStrings[4330] = decodeString(14564, -304);
        encodedStrings[4331] = decodeString(14565, 2771);
        encodedStrings[4332] = decodeString(14562, -13757);
        encodedStrings[4333] = decodeString(14563, 22904);
        encodedStrings[4334] = decodeString(14560, -452);
        encodedStrings[4335] = decodeString(14561, -138);
        encodedStrings[4336] = decodeString(14590, -26436);
        encodedStrings[4337] = decodeString(14591, 249);
        encodedStrings[4338] = decodeString(14588, -20928);
        encodedStrings[4339] = decodeString(14589, -20724);
        encodedStrings[4340] = decodeString(14586, 7009);
        encodedStrings[4341] = decodeString(14587, 22035);
        encodedStrings[4342] = decodeString(14584, -27349);
        encodedStrings[4343] = decodeString(14585, 3960);
        encodedStrings[4344] = decodeString(14582, 8307);
        encodedStrings[4345] = decodeString(14583, -30278);
        encodedStrings[4346] = decodeString(14580, 30436);
        encodedStrings[4347] = decodeString(14581, 4886);
        encodedStrings[4348] = decodeString(14578, 3487);
        encodedStrings[4349] = decodeString(14579, -23998);
        encodedStrings[4350] = decodeString(14576, -20637);
        encodedStrings[4351] = decodeString(14577, -9841);
        encodedStrings[4352] = decodeString(14606, -6563);
        encodedStrings[4353] = decodeString(14607, -12435);
        encodedStrings[4354] = decodeString(14604, -2455);
        encodedStrings[4355] = decodeString(14605, -20807);
        encodedStrings[4356] = decodeString(14602, -32738);
        encodedStrings[4357] = decodeString(14603, -9124);
        encodedStrings[4358] = decodeString(14600, -14924);
        encodedStrings[4359] = decodeString(14601, 24149);
        encodedStrings[4360] = decodeString(14598, -32458);
        encodedStrings[4361] = decodeString(14599, 9127);
        encodedStrings[4362] = decodeString(14596, 24914);
        encodedStrings[4363] = decodeString(14597, -26258);
        encodedStrings[4364] = decodeString(14594, -3619);
        encodedStrings[4365] = decodeString(14595, -27055);
        encodedStrings[4366] = decodeString(14592, -12008);
        encodedStrings[4367] = decodeString(14593, -19680);
        encodedStrings[4368] = decodeString(14622, -2152);
        encodedStrings[4369] = decodeString(14623, 3325);
        encodedStrings[4370] = decodeString(14620, 31571);
        encodedStrings[4371] = decodeString(14621, 18755);
        encodedStrings[4372] = decodeString(14618, 22880);
        encodedStrings[4373] = decodeString(14619, 2206);
        encodedStrings[4374] = decodeString(14616, 4181);
        encodedStrings[4375] = decodeString(14617, -30485);
        encodedStrings[4376] = decodeString(14614, -16990);
        encodedStrings[4377] = decodeString(14615, 23394);
        encodedStrings[4378] = decodeString(14612, 3567);
        encodedStrings[4379] = decodeString(14613, -15705);
        encodedStrings[4380] = decodeString(14610, -32027);
        encodedStrings[4381] = decodeString(14611, -20182);
        encodedStrings[4382] = decodeString(14608, -5801);
        encodedStrings[4383] = decodeString(14609, -7463);
        encodedStrings[4384] = decodeString(14638, 20304);
        encodedStrings[4385] = decodeString(14639, 27620);
        encodedStrings[4386] = decodeString(14636, -15142);
        encodedStrings[4387] = decodeString(14637, 32084);
        encodedStrings[4388] = decodeString(14634, 21435);
        encodedStrings[4389] = decodeString(14635, 11890);
        encodedStrings[4390] = decodeString(14632, 22639);
        encodedStrings[4391] = decodeString(14633, -27446);
        encodedStrings[4392] = decodeString(14630, 888);
        encodedStrings[4393] = decodeString(14631, 23844);
        encodedStrings[4394] = decodeString(14628, -11967);
        encodedStrings[4395] = decodeString(14629, -5322);
        encodedStrings[4396] = decodeString(14626, 32193);
        encodedStrings[4397] = decodeString(14627, -10137);
        encodedStrings[4398] = decodeString(14624, -3750);
        encodedStrings[4399] = decodeString(14625, 15960);
        encodedStrings[4400] = decodeString(14654, 20002);
        encodedStrings[4401] = decodeString(14655, 6078);
        encodedStrings[4402] = decodeString(14652, -152);
        encodedStrings[4403] = decodeString(14653, 519);
        encodedStrings[4404] = decodeString(14650, -7220);
        encodedStrings[4405] = decodeString(14651, 31976);
        encodedStrings[4406] = decodeString(14648, -27814);
        encodedStrings[4407] = decodeString(14649, 22648);
        encodedStrings[4408] = decodeString(14646, -21395);
        encodedStrings[4409] = decodeString(14647, -23549);
        encodedStrings[4410] = decodeString(14644, -30385);
        encodedStrings[4411] = decodeString(14645, -22433);
        encodedStrings[4412] = decodeString(14642, 10317);
        encodedStrings[4413] = decodeString(14643, 27896);
        encodedStrings[4414] = decodeString(14640, 28631);
        encodedStrings[4415] = decodeString(14641, -7420);
        encodedStrings[4416] = decodeString(14670, 28537);
        encodedStrings[4417] = decodeString(14671, -24157);
        encodedStrings[4418] = decodeString(14668, -17536);
        encodedStrings[4419] = decodeString(14669, 28109);
        encodedStrings[4420] = decodeString(14666, 21355);
        encodedStrings[4421] = decodeString(14667, 9354);
        encodedStrings[4422] = decodeString(14664, 8669);
        encodedStrings[4423] = decodeString(14665, -5984);
        encodedStrings[4424] = decodeString(14662, 20557);
        encodedStrings[4425] = decodeString(14663, -8540);
        encodedStrings[4426] = decodeString(14660, -2846);
        encodedStrings[4427] = decodeString(14661, -31063);
        encodedStrings[4428] = decodeString(14658, 32331);
        encodedStrings[4429] = decodeString(14659, -9336);
        encodedStrings[4430] = decodeString(14656, 22188);
        encodedStrings[4431] = decodeString(14657, -6092);
        encodedStrings[4432] = decodeString(14686, 24516);
        encodedStrings[4433] = decodeString(14687, 26707);
        encodedStrings[4434] = decodeString(14684, 1881);
        encodedStrings[4435] = decodeString(14685, -9786);
        encodedStrings[4436] = decodeString(14682, 30743);
        encodedStrings[4437] = decodeString(14683, -8636);
        encodedStrings[4438] = decodeString(14680, -16370);
        encodedStrings[4439] = decodeString(14681, 4708);
        encodedStrings[4440] = decodeString(14678, 4341);
        encodedStrings[4441] = decodeString(14679, -32301);
        encodedStrings[4442] = decodeString(14676, -16597);
        encodedStrings[4443] = decodeString(14677, 7476);
        encodedStrings[4444] = decodeString(14674, -21384);
        encodedStrings[4445] = decodeString(14675, -25178);
        encodedStrings[4446] = decodeString(14672, -90);
        encodedStrings[4447] = decodeString(14673, 28447);
        encodedStrings[4448] = decodeString(14702, -15778);
        encodedStrings[4449] = decodeString(14703, -26221);
        encodedStrings[4450] = decodeString(14700, 9965);
        encodedStrings[4451] = decodeString(14701, -2965);
        encodedStrings[4452] = decodeString(14698, -5741);
        encodedStrings[4453] = decodeString(14699, -1396);
        encodedStrings[4454] = decodeString(14696, 18902);
        encodedStrings[4455] = decodeString(14697, -28518);
        encodedStrings[4456] = decodeString(14694, -1520);
        encodedStrings[4457] = decodeString(14695, 28614);
        encodedStrings[4458] = decodeString(14692, 14841);
        encodedStrings[4459] = decodeString(14693, 25725);
        encodedStrings[4460] = decodeString(14690, -4633);
        encodedStrings[4461] = decodeString(14691, -1091);
        encodedStrings[4462] = decodeString(14688, 12361);
        encodedStrings[4463] = decodeString(14689, 18972);
        encodedStrings[4464] = decodeString(14718, -8893);
        encodedStrings[4465] = decodeString(14719, 30766);
        encodedStrings[4466] = decodeString(14716, 31207);
        encodedStrings[4467] = decodeString(14717, 803);
        encodedStrings[4468] = decodeString(14714, 4844);
        encodedStrings[4469] = decodeString(14715, -2233);
        encodedStrings[4470] = decodeString(14712, 3650);
        encodedStrings[4471] = decodeString(14713, -21868);
        encodedStrings[4472] = decodeString(14710, 25030);
        encodedStrings[4473] = decodeString(14711, -12158);
        encodedStrings[4474] = decodeString(14708, 15930);
        encodedStrings[4475] = decodeString(14709, 1508);
        encodedStrings[4476] = decodeString(14706, -27084);
        encodedStrings[4477] = decodeString(14707, -26825);
        encodedStrings[4478] = decodeString(14704, 16314);
        encodedStrings[4479] = decodeString(14705, 5820);
        encodedStrings[4480] = decodeString(14734, 29597);
        encodedStrings[4481] = decodeString(14735, -27576);
        encodedStrings[4482] = decodeString(14732, -21153);
        encodedStrings[4483] = decodeString(14733, -22164);
        encodedStrings[4484] = decodeString(14730, -15364);
        encodedStrings[4485] = decodeString(14731, 13742);
        encodedStrings[4486] = decodeString(14728, 31529);
        encodedStrings[4487] = decodeString(14729, 15459);
        encodedStrings[4488] = decodeString(14726, 13988);
        encodedStrings[4489] = decodeString(14727, -23682);
        encodedStrings[4490] = decodeString(14724, 25645);
        encodedStrings[4491] = decodeString(14725, -10225);
        encodedStrings[4492] = decodeString(14722, 384);
        encodedStrings[4493] = decodeString(14723, -13508);
        encodedStrings[4494] = decodeString(14720, -9132);
        encodedStrings[4495] = decodeString(14721, -21679);
        encodedStrings[4496] = decodeString(14750, -10261);
        encodedStrings[4497] = decodeString(14751, -14642);
        encodedStrings[4498] = decodeString(14748, 7013);
        encodedStrings[4499] = decodeString(14749, -8250);
        encodedStrings[4500] = decodeString(14746, -14696);
        encodedStrings[4501] = decodeString(14747, -19398);
        encodedStrings[4502] = decodeString(14744, -2515);
        encodedStrings[4503] = decodeString(14745, 31022);
        encodedStrings[4504] = decodeString(14742, 10172);
        encodedStrings[4505] = decodeString(14743, -6329);
        encodedStrings[4506] = decodeString(14740, 11868);
        encodedStrings[4507] = decodeString(14741, 15849);
        encodedStrings[4508] = decodeString(14738, -10884);
        encodedStrings[4509] = decodeString(14739, 4499);
        encodedStrings[4510] = decodeString(14736, 25314);
        encodedStrings[4511] = decodeString(14737, -18704);
        encodedStrings[4512] = decodeString(14766, 6784);
        encodedStrings[4513] = decodeString(14767, 21143);
        encodedStrings[4514] = decodeString(14764, 16177);
        encodedStrings[4515] = decodeString(14765, 4759);
        encodedStrings[4516] = decodeString(14762, -8161);
        // This is the last slot written in this method: 4517 is 0x11A5, and 0x11A5 ^ 0x280E =
        // 0x39AB = 14763. Slots from 4518 upward, and from 2262 downward, are not touched here. In
        // total this method writes 2255 consecutive slots (4517 - 2263 + 1).
        encodedStrings[4517] = decodeString(14763, -32445);
    }

    // Static table setup that fills the lookup table with decoded entries.
    /**
     * Writes 1099 consecutive slots of encodedStrings, from index 4518 to index 5616 inclusive.
     * Each slot is written exactly once, and no index repeats. Each slot receives the result of
     * one decodeString call. The method takes no input and returns nothing. Every run calls
     * decodeString again for each slot and overwrites what the previous run stored. If any call
     * throws, the method stops at that line. Slots before it hold new values, and slots after it
     * keep whatever they held before.
     */
    private static void fillLookupTable() {
        // The first argument of every call follows from its target index: first = (index XOR 14) +
        // 10240. XOR 14 flips bits 1 to 3 and keeps bit 0. So inside each aligned group of 16
        // slots, the first arguments run in descending even/odd pairs. Here index 4518 is 0x11A6,
        // and 0x11A6 XOR 0xE is 0x11A8, which is 4520. Adding 10240 gives 14760. Index 4519 gives
        // 14761 the same way. The mapping is one-to-one, so no two slots share a first argument.
        encodedStrings[4518] = decodeString(14760, 28026);
        encodedStrings[4519] = decodeString(14761, 26966);
        encodedStrings[4520] = decodeString(14758, 14969);
        encodedStrings[4521] = decodeString(14759, 28990);
        encodedStrings[4522] = decodeString(14756, 31814);
        encodedStrings[4523] = decodeString(14757, -9034);
        encodedStrings[4524] = decodeString(14754, -6385);
        encodedStrings[4525] = decodeString(14755, -24172);
        encodedStrings[4526] = decodeString(14752, 30267);
        encodedStrings[4527] = decodeString(14753, 28080);
        // This is the first full group of 16 slots, aligned at 4528 (0x11B0). The first arguments
        // run 14782, 14783, 14780, 14781 and down to 14768, 14769. That is (4528 + 10240) = 14768
        // plus the low nibble of the index XOR 14.
        encodedStrings[4528] = decodeString(14782, -12034);
        encodedStrings[4529] = decodeString(14783, 22333);
        encodedStrings[4530] = decodeString(14780, -20632);
        encodedStrings[4531] = decodeString(14781, -28925);
        encodedStrings[4532] = decodeString(14778, 32369);
        encodedStrings[4533] = decodeString(14779, -5572);
        encodedStrings[4534] = decodeString(14776, -19363);
        encodedStrings[4535] = decodeString(14777, -30710);
        encodedStrings[4536] = decodeString(14774, 379);
        encodedStrings[4537] = decodeString(14775, 1056);
        encodedStrings[4538] = decodeString(14772, -4453);
        encodedStrings[4539] = decodeString(14773, -18907);
        encodedStrings[4540] = decodeString(14770, 4758);
        encodedStrings[4541] = decodeString(14771, 13376);
        encodedStrings[4542] = decodeString(14768, 5457);
        encodedStrings[4543] = decodeString(14769, 9740);
        // The next group of 16 starts at 4544. Its first arguments start at 14784 + 14 = 14798.
        // The base for the first arguments moves up by 16 with each group, just as the index base
        // does.
        encodedStrings[4544] = decodeString(14798, 12151);
        encodedStrings[4545] = decodeString(14799, -12033);
        encodedStrings[4546] = decodeString(14796, -14934);
        encodedStrings[4547] = decodeString(14797, 11438);
        encodedStrings[4548] = decodeString(14794, -21473);
        encodedStrings[4549] = decodeString(14795, -28711);
        encodedStrings[4550] = decodeString(14792, 27283);
        encodedStrings[4551] = decodeString(14793, 25343);
        encodedStrings[4552] = decodeString(14790, -21362);
        encodedStrings[4553] = decodeString(14791, -21198);
        encodedStrings[4554] = decodeString(14788, 456);
        encodedStrings[4555] = decodeString(14789, 3060);
        encodedStrings[4556] = decodeString(14786, -21576);
        encodedStrings[4557] = decodeString(14787, -5777);
        encodedStrings[4558] = decodeString(14784, -11610);
        encodedStrings[4559] = decodeString(14785, -11699);
        encodedStrings[4560] = decodeString(14814, 440);
        encodedStrings[4561] = decodeString(14815, 27364);
        encodedStrings[4562] = decodeString(14812, 18867);
        encodedStrings[4563] = decodeString(14813, -6344);
        encodedStrings[4564] = decodeString(14810, -23064);
        encodedStrings[4565] = decodeString(14811, -16788);
        encodedStrings[4566] = decodeString(14808, -22192);
        encodedStrings[4567] = decodeString(14809, 2613);
        encodedStrings[4568] = decodeString(14806, -6711);
        encodedStrings[4569] = decodeString(14807, -20095);
        encodedStrings[4570] = decodeString(14804, 4605);
        encodedStrings[4571] = decodeString(14805, 18769);
        encodedStrings[4572] = decodeString(14802, -22862);
        encodedStrings[4573] = decodeString(14803, 28462);
        encodedStrings[4574] = decodeString(14800, -11415);
        encodedStrings[4575] = decodeString(14801, 5330);
        encodedStrings[4576] = decodeString(14830, -3258);
        encodedStrings[4577] = decodeString(14831, 3350);
        encodedStrings[4578] = decodeString(14828, -25199);
        encodedStrings[4579] = decodeString(14829, -12886);
        encodedStrings[4580] = decodeString(14826, -12143);
        encodedStrings[4581] = decodeString(14827, -19954);
        encodedStrings[4582] = decodeString(14824, 17165);
        encodedStrings[4583] = decodeString(14825, 14752);
        encodedStrings[4584] = decodeString(14822, 31959);
        encodedStrings[4585] = decodeString(14823, -10516);
        encodedStrings[4586] = decodeString(14820, -6583);
        encodedStrings[4587] = decodeString(14821, 749);
        encodedStrings[4588] = decodeString(14818, 25115);
        encodedStrings[4589] = decodeString(14819, 17714);
        encodedStrings[4590] = decodeString(14816, 20558);
        encodedStrings[4591] = decodeString(14817, -23084);
        encodedStrings[4592] = decodeString(14846, 13566);
        encodedStrings[4593] = decodeString(14847, -3298);
        encodedStrings[4594] = decodeString(14844, -26592);
        encodedStrings[4595] = decodeString(14845, -23715);
        encodedStrings[4596] = decodeString(14842, -8278);
        encodedStrings[4597] = decodeString(14843, 27238);
        encodedStrings[4598] = decodeString(14840, -9168);
        encodedStrings[4599] = decodeString(14841, 12994);
        encodedStrings[4600] = decodeString(14838, -29445);
        encodedStrings[4601] = decodeString(14839, 13345);
        encodedStrings[4602] = decodeString(14836, -243);
        encodedStrings[4603] = decodeString(14837, -9013);
        encodedStrings[4604] = decodeString(14834, -23122);
        encodedStrings[4605] = decodeString(14835, -4826);
        encodedStrings[4606] = decodeString(14832, -29987);
        encodedStrings[4607] = decodeString(14833, -31187);
        encodedStrings[4608] = decodeString(14862, -6190);
        encodedStrings[4609] = decodeString(14863, 11055);
        encodedStrings[4610] = decodeString(14860, -20635);
        encodedStrings[4611] = decodeString(14861, 19537);
        encodedStrings[4612] = decodeString(14858, 17013);
        encodedStrings[4613] = decodeString(14859, 7157);
        encodedStrings[4614] = decodeString(14856, -8799);
        encodedStrings[4615] = decodeString(14857, 6653);
        encodedStrings[4616] = decodeString(14854, 32608);
        encodedStrings[4617] = decodeString(14855, -15388);
        encodedStrings[4618] = decodeString(14852, -2262);
        encodedStrings[4619] = decodeString(14853, -26164);
        encodedStrings[4620] = decodeString(14850, 10368);
        encodedStrings[4621] = decodeString(14851, 11526);
        encodedStrings[4622] = decodeString(14848, -18736);
        encodedStrings[4623] = decodeString(14849, 28043);
        encodedStrings[4624] = decodeString(14878, -24836);
        encodedStrings[4625] = decodeString(14879, 16095);
        encodedStrings[4626] = decodeString(14876, -14557);
        encodedStrings[4627] = decodeString(14877, 6432);
        encodedStrings[4628] = decodeString(14874, -6922);
        encodedStrings[4629] = decodeString(14875, -5475);
        encodedStrings[4630] = decodeString(14872, -32352);
        encodedStrings[4631] = decodeString(14873, -13447);
        encodedStrings[4632] = decodeString(14870, -9105);
        encodedStrings[4633] = decodeString(14871, -19599);
        encodedStrings[4634] = decodeString(14868, 11755);
        encodedStrings[4635] = decodeString(14869, -18028);
        encodedStrings[4636] = decodeString(14866, -23941);
        encodedStrings[4637] = decodeString(14867, -11279);
        encodedStrings[4638] = decodeString(14864, -1644);
        encodedStrings[4639] = decodeString(14865, 32291);
        encodedStrings[4640] = decodeString(14894, 25334);
        encodedStrings[4641] = decodeString(14895, -9622);
        encodedStrings[4642] = decodeString(14892, 24420);
        encodedStrings[4643] = decodeString(14893, 17880);
        encodedStrings[4644] = decodeString(14890, -25731);
        encodedStrings[4645] = decodeString(14891, 12203);
        encodedStrings[4646] = decodeString(14888, -29637);
        encodedStrings[4647] = decodeString(14889, 16620);
        encodedStrings[4648] = decodeString(14886, -17876);
        encodedStrings[4649] = decodeString(14887, -32207);
        encodedStrings[4650] = decodeString(14884, 10583);
        encodedStrings[4651] = decodeString(14885, -2313);
        encodedStrings[4652] = decodeString(14882, 27989);
        encodedStrings[4653] = decodeString(14883, -18916);
        encodedStrings[4654] = decodeString(14880, 8094);
        encodedStrings[4655] = decodeString(14881, -15263);
        encodedStrings[4656] = decodeString(14910, -12306);
        encodedStrings[4657] = decodeString(14911, -32405);
        encodedStrings[4658] = decodeString(14908, 6132);
        encodedStrings[4659] = decodeString(14909, 28803);
        encodedStrings[4660] = decodeString(14906, -7588);
        encodedStrings[4661] = decodeString(14907, 28551);
        encodedStrings[4662] = decodeString(14904, 16440);
        encodedStrings[4663] = decodeString(14905, -10908);
        encodedStrings[4664] = decodeString(14902, -30150);
        encodedStrings[4665] = decodeString(14903, 25115);
        encodedStrings[4666] = decodeString(14900, -16183);
        encodedStrings[4667] = decodeString(14901, -25604);
        encodedStrings[4668] = decodeString(14898, 30102);
        encodedStrings[4669] = decodeString(14899, 5682);
        encodedStrings[4670] = decodeString(14896, -10166);
        encodedStrings[4671] = decodeString(14897, -10512);
        encodedStrings[4672] = decodeString(14926, 3935);
        encodedStrings[4673] = decodeString(14927, 4075);
        encodedStrings[4674] = decodeString(14924, -32345);
        encodedStrings[4675] = decodeString(14925, 10854);
        encodedStrings[4676] = decodeString(14922, -32677);
        encodedStrings[4677] = decodeString(14923, 31870);
        encodedStrings[4678] = decodeString(14920, 29720);
        encodedStrings[4679] = decodeString(14921, -24474);
        encodedStrings[4680] = decodeString(14918, -3511);
        encodedStrings[4681] = decodeString(14919, 22098);
        encodedStrings[4682] = decodeString(14916, 4099);
        encodedStrings[4683] = decodeString(14917, 8139);
        encodedStrings[4684] = decodeString(14914, 14233);
        encodedStrings[4685] = decodeString(14915, 31496);
        encodedStrings[4686] = decodeString(14912, -783);
        encodedStrings[4687] = decodeString(14913, -1173);
        encodedStrings[4688] = decodeString(14942, 4163);
        encodedStrings[4689] = decodeString(14943, -6543);
        encodedStrings[4690] = decodeString(14940, 10370);
        encodedStrings[4691] = decodeString(14941, 6579);
        encodedStrings[4692] = decodeString(14938, 10726);
        encodedStrings[4693] = decodeString(14939, 7953);
        encodedStrings[4694] = decodeString(14936, -3967);
        encodedStrings[4695] = decodeString(14937, 15260);
        encodedStrings[4696] = decodeString(14934, 6462);
        encodedStrings[4697] = decodeString(14935, -1069);
        encodedStrings[4698] = decodeString(14932, 24226);
        encodedStrings[4699] = decodeString(14933, 18408);
        encodedStrings[4700] = decodeString(14930, -13497);
        encodedStrings[4701] = decodeString(14931, -29088);
        encodedStrings[4702] = decodeString(14928, 30884);
        encodedStrings[4703] = decodeString(14929, 15178);
        encodedStrings[4704] = decodeString(14958, -14173);
        encodedStrings[4705] = decodeString(14959, -8607);
        encodedStrings[4706] = decodeString(14956, -23430);
        encodedStrings[4707] = decodeString(14957, 22011);
        encodedStrings[4708] = decodeString(14954, -1522);
        encodedStrings[4709] = decodeString(14955, 9870);
        encodedStrings[4710] = decodeString(14952, 10788);
        encodedStrings[4711] = decodeString(14953, 11628);
        encodedStrings[4712] = decodeString(14950, 10986);
        encodedStrings[4713] = decodeString(14951, -22276);
        encodedStrings[4714] = decodeString(14948, 28073);
        encodedStrings[4715] = decodeString(14949, 23584);
        encodedStrings[4716] = decodeString(14946, -11850);
        encodedStrings[4717] = decodeString(14947, -19128);
        encodedStrings[4718] = decodeString(14944, -26017);
        encodedStrings[4719] = decodeString(14945, -26096);
        encodedStrings[4720] = decodeString(14974, 14140);
        encodedStrings[4721] = decodeString(14975, 28674);
        encodedStrings[4722] = decodeString(14972, 23149);
        encodedStrings[4723] = decodeString(14973, 7623);
        encodedStrings[4724] = decodeString(14970, -12521);
        encodedStrings[4725] = decodeString(14971, -10216);
        encodedStrings[4726] = decodeString(14968, -30428);
        encodedStrings[4727] = decodeString(14969, 19126);
        encodedStrings[4728] = decodeString(14966, -30763);
        encodedStrings[4729] = decodeString(14967, -18266);
        encodedStrings[4730] = decodeString(14964, -20341);
        encodedStrings[4731] = decodeString(14965, -27528);
        encodedStrings[4732] = decodeString(14962, -32612);
        encodedStrings[4733] = decodeString(14963, -306);
        encodedStrings[4734] = decodeString(14960, -22109);
        encodedStrings[4735] = decodeString(14961, -4765);
        encodedStrings[4736] = decodeString(14990, 1292);
        encodedStrings[4737] = decodeString(14991, -17203);
        encodedStrings[4738] = decodeString(14988, 5523);
        encodedStrings[4739] = decodeString(14989, 15760);
        encodedStrings[4740] = decodeString(14986, 2657);
        encodedStrings[4741] = decodeString(14987, -21815);
        encodedStrings[4742] = decodeString(14984, 24937);
        encodedStrings[4743] = decodeString(14985, 15586);
        encodedStrings[4744] = decodeString(14982, 6491);
        encodedStrings[4745] = decodeString(14983, -541);
        encodedStrings[4746] = decodeString(14980, -27200);
        encodedStrings[4747] = decodeString(14981, -17422);
        encodedStrings[4748] = decodeString(14978, -21095);
        encodedStrings[4749] = decodeString(14979, 29700);
        encodedStrings[4750] = decodeString(14976, -9858);
        encodedStrings[4751] = decodeString(14977, -27108);
        encodedStrings[4752] = decodeString(15006, -12567);
        encodedStrings[4753] = decodeString(15007, -3940);
        encodedStrings[4754] = decodeString(15004, 30537);
        encodedStrings[4755] = decodeString(15005, 26978);
        encodedStrings[4756] = decodeString(15002, 6095);
        encodedStrings[4757] = decodeString(15003, -11326);
        encodedStrings[4758] = decodeString(15000, -20306);
        encodedStrings[4759] = decodeString(15001, -6131);
        encodedStrings[4760] = decodeString(14998, -22205);
        encodedStrings[4761] = decodeString(14999, -12601);
        encodedStrings[4762] = decodeString(14996, 10085);
        encodedStrings[4763] = decodeString(14997, -26917);
        encodedStrings[4764] = decodeString(14994, 10417);
        encodedStrings[4765] = decodeString(14995, -14253);
        encodedStrings[4766] = decodeString(14992, 14484);
        encodedStrings[4767] = decodeString(14993, 2941);
        encodedStrings[4768] = decodeString(15022, 10020);
        encodedStrings[4769] = decodeString(15023, -29402);
        encodedStrings[4770] = decodeString(15020, -23339);
        encodedStrings[4771] = decodeString(15021, -31983);
        encodedStrings[4772] = decodeString(15018, 13147);
        encodedStrings[4773] = decodeString(15019, 22417);
        encodedStrings[4774] = decodeString(15016, 15382);
        encodedStrings[4775] = decodeString(15017, -22214);
        encodedStrings[4776] = decodeString(15014, -24828);
        encodedStrings[4777] = decodeString(15015, 30478);
        encodedStrings[4778] = decodeString(15012, -11391);
        encodedStrings[4779] = decodeString(15013, -16331);
        encodedStrings[4780] = decodeString(15010, -4254);
        encodedStrings[4781] = decodeString(15011, 7658);
        encodedStrings[4782] = decodeString(15008, -5981);
        encodedStrings[4783] = decodeString(15009, 19823);
        encodedStrings[4784] = decodeString(15038, -25482);
        encodedStrings[4785] = decodeString(15039, -6104);
        encodedStrings[4786] = decodeString(15036, 23274);
        encodedStrings[4787] = decodeString(15037, -2996);
        encodedStrings[4788] = decodeString(15034, -21787);
        encodedStrings[4789] = decodeString(15035, 9390);
        encodedStrings[4790] = decodeString(15032, 14932);
        encodedStrings[4791] = decodeString(15033, -11268);
        encodedStrings[4792] = decodeString(15030, 8890);
        encodedStrings[4793] = decodeString(15031, -24547);
        encodedStrings[4794] = decodeString(15028, 4549);
        encodedStrings[4795] = decodeString(15029, 2143);
        encodedStrings[4796] = decodeString(15026, -15614);
        encodedStrings[4797] = decodeString(15027, 9322);
        encodedStrings[4798] = decodeString(15024, -12433);
        encodedStrings[4799] = decodeString(15025, 27655);
        encodedStrings[4800] = decodeString(15054, -8591);
        encodedStrings[4801] = decodeString(15055, -32041);
        encodedStrings[4802] = decodeString(15052, 5378);
        encodedStrings[4803] = decodeString(15053, 17029);
        encodedStrings[4804] = decodeString(15050, 21011);
        encodedStrings[4805] = decodeString(15051, -24243);
        encodedStrings[4806] = decodeString(15048, 30829);
        encodedStrings[4807] = decodeString(15049, 37);
        encodedStrings[4808] = decodeString(15046, -19986);
        encodedStrings[4809] = decodeString(15047, -23170);
        encodedStrings[4810] = decodeString(15044, 26433);
        encodedStrings[4811] = decodeString(15045, 27139);
        encodedStrings[4812] = decodeString(15042, -11017);
        encodedStrings[4813] = decodeString(15043, -23570);
        encodedStrings[4814] = decodeString(15040, 6325);
        encodedStrings[4815] = decodeString(15041, 25253);
        encodedStrings[4816] = decodeString(15070, 26560);
        encodedStrings[4817] = decodeString(15071, 28388);
        encodedStrings[4818] = decodeString(15068, -29038);
        encodedStrings[4819] = decodeString(15069, 12089);
        encodedStrings[4820] = decodeString(15066, -24666);
        encodedStrings[4821] = decodeString(15067, 30315);
        encodedStrings[4822] = decodeString(15064, 14143);
        encodedStrings[4823] = decodeString(15065, -15095);
        encodedStrings[4824] = decodeString(15062, 25954);
        encodedStrings[4825] = decodeString(15063, 14602);
        encodedStrings[4826] = decodeString(15060, 11878);
        encodedStrings[4827] = decodeString(15061, -4687);
        encodedStrings[4828] = decodeString(15058, -24574);
        encodedStrings[4829] = decodeString(15059, 16468);
        encodedStrings[4830] = decodeString(15056, 22202);
        encodedStrings[4831] = decodeString(15057, -194);
        encodedStrings[4832] = decodeString(15086, -22210);
        encodedStrings[4833] = decodeString(15087, -5355);
        encodedStrings[4834] = decodeString(15084, 26365);
        encodedStrings[4835] = decodeString(15085, -12100);
        encodedStrings[4836] = decodeString(15082, -27004);
        encodedStrings[4837] = decodeString(15083, -7850);
        encodedStrings[4838] = decodeString(15080, 26490);
        encodedStrings[4839] = decodeString(15081, -11669);
        encodedStrings[4840] = decodeString(15078, -8501);
        encodedStrings[4841] = decodeString(15079, -12978);
        encodedStrings[4842] = decodeString(15076, -32050);
        encodedStrings[4843] = decodeString(15077, -21706);
        encodedStrings[4844] = decodeString(15074, -24539);
        encodedStrings[4845] = decodeString(15075, -7665);
        encodedStrings[4846] = decodeString(15072, 24749);
        encodedStrings[4847] = decodeString(15073, 10056);
        encodedStrings[4848] = decodeString(15102, 21374);
        encodedStrings[4849] = decodeString(15103, -7873);
        encodedStrings[4850] = decodeString(15100, 8819);
        encodedStrings[4851] = decodeString(15101, 8023);
        encodedStrings[4852] = decodeString(15098, -15225);
        encodedStrings[4853] = decodeString(15099, 15195);
        encodedStrings[4854] = decodeString(15096, -18298);
        encodedStrings[4855] = decodeString(15097, -7588);
        encodedStrings[4856] = decodeString(15094, 3529);
        encodedStrings[4857] = decodeString(15095, -14272);
        encodedStrings[4858] = decodeString(15092, 16798);
        encodedStrings[4859] = decodeString(15093, 11555);
        encodedStrings[4860] = decodeString(15090, 16812);
        encodedStrings[4861] = decodeString(15091, 16654);
        encodedStrings[4862] = decodeString(15088, 15171);
        encodedStrings[4863] = decodeString(15089, -1881);
        encodedStrings[4864] = decodeString(15118, -30055);
        encodedStrings[4865] = decodeString(15119, -29477);
        encodedStrings[4866] = decodeString(15116, -28222);
        encodedStrings[4867] = decodeString(15117, 3456);
        encodedStrings[4868] = decodeString(15114, 6430);
        encodedStrings[4869] = decodeString(15115, 21044);
        encodedStrings[4870] = decodeString(15112, -28827);
        encodedStrings[4871] = decodeString(15113, -16772);
        encodedStrings[4872] = decodeString(15110, -13056);
        encodedStrings[4873] = decodeString(15111, 28425);
        encodedStrings[4874] = decodeString(15108, -10923);
        encodedStrings[4875] = decodeString(15109, 3374);
        encodedStrings[4876] = decodeString(15106, 27028);
        encodedStrings[4877] = decodeString(15107, 9047);
        encodedStrings[4878] = decodeString(15104, -1492);
        encodedStrings[4879] = decodeString(15105, -8236);
        encodedStrings[4880] = decodeString(15134, 14437);
        encodedStrings[4881] = decodeString(15135, 28515);
        encodedStrings[4882] = decodeString(15132, 669);
        encodedStrings[4883] = decodeString(15133, -16116);
        encodedStrings[4884] = decodeString(15130, 16430);
        encodedStrings[4885] = decodeString(15131, -14979);
        encodedStrings[4886] = decodeString(15128, -15512);
        encodedStrings[4887] = decodeString(15129, 20826);
        encodedStrings[4888] = decodeString(15126, -17983);
        encodedStrings[4889] = decodeString(15127, 11175);
        encodedStrings[4890] = decodeString(15124, -26182);
        encodedStrings[4891] = decodeString(15125, 31290);
        encodedStrings[4892] = decodeString(15122, -18296);
        encodedStrings[4893] = decodeString(15123, 22093);
        encodedStrings[4894] = decodeString(15120, -23590);
        encodedStrings[4895] = decodeString(15121, -6300);
        encodedStrings[4896] = decodeString(15150, -21427);
        encodedStrings[4897] = decodeString(15151, -7502);
        encodedStrings[4898] = decodeString(15148, -23155);
        encodedStrings[4899] = decodeString(15149, 16222);
        encodedStrings[4900] = decodeString(15146, 30535);
        encodedStrings[4901] = decodeString(15147, -23723);
        encodedStrings[4902] = decodeString(15144, -7556);
        encodedStrings[4903] = decodeString(15145, -14011);
        encodedStrings[4904] = decodeString(15142, 8994);
        encodedStrings[4905] = decodeString(15143, -32582);
        encodedStrings[4906] = decodeString(15140, -4318);
        encodedStrings[4907] = decodeString(15141, -8146);
        encodedStrings[4908] = decodeString(15138, -17509);
        encodedStrings[4909] = decodeString(15139, -20254);
        encodedStrings[4910] = decodeString(15136, 29835);
        encodedStrings[4911] = decodeString(15137, -26537);
        encodedStrings[4912] = decodeString(15166, -27934);
        encodedStrings[4913] = decodeString(15167, 4947);
        encodedStrings[4914] = decodeString(15164, -10635);
        encodedStrings[4915] = decodeString(15165, 12680);
        encodedStrings[4916] = decodeString(15162, 31439);
        encodedStrings[4917] = decodeString(15163, -1572);
        encodedStrings[4918] = decodeString(15160, 4156);
        encodedStrings[4919] = decodeString(15161, -7603);
        encodedStrings[4920] = decodeString(15158, -11717);
        encodedStrings[4921] = decodeString(15159, 3266);
        encodedStrings[4922] = decodeString(15156, -17776);
        encodedStrings[4923] = decodeString(15157, 18756);
        encodedStrings[4924] = decodeString(15154, -29627);
        encodedStrings[4925] = decodeString(15155, -31412);
        encodedStrings[4926] = decodeString(15152, 20142);
        encodedStrings[4927] = decodeString(15153, -833);
        encodedStrings[4928] = decodeString(15182, -13166);
        encodedStrings[4929] = decodeString(15183, 16760);
        encodedStrings[4930] = decodeString(15180, -24108);
        encodedStrings[4931] = decodeString(15181, 6784);
        encodedStrings[4932] = decodeString(15178, 7060);
        encodedStrings[4933] = decodeString(15179, -425);
        encodedStrings[4934] = decodeString(15176, 29067);
        encodedStrings[4935] = decodeString(15177, -6839);
        encodedStrings[4936] = decodeString(15174, -3610);
        encodedStrings[4937] = decodeString(15175, -19191);
        encodedStrings[4938] = decodeString(15172, -20119);
        encodedStrings[4939] = decodeString(15173, 27564);
        encodedStrings[4940] = decodeString(15170, 32077);
        encodedStrings[4941] = decodeString(15171, -16840);
        encodedStrings[4942] = decodeString(15168, -8696);
        encodedStrings[4943] = decodeString(15169, -29039);
        encodedStrings[4944] = decodeString(15198, 26324);
        encodedStrings[4945] = decodeString(15199, 6791);
        encodedStrings[4946] = decodeString(15196, -31778);
        encodedStrings[4947] = decodeString(15197, -25064);
        encodedStrings[4948] = decodeString(15194, 31222);
        encodedStrings[4949] = decodeString(15195, -2073);
        encodedStrings[4950] = decodeString(15192, 15083);
        encodedStrings[4951] = decodeString(15193, -29715);
        encodedStrings[4952] = decodeString(15190, 14336);
        encodedStrings[4953] = decodeString(15191, 4670);
        encodedStrings[4954] = decodeString(15188, 24655);
        encodedStrings[4955] = decodeString(15189, -16143);
        encodedStrings[4956] = decodeString(15186, -20392);
        encodedStrings[4957] = decodeString(15187, 14409);
        encodedStrings[4958] = decodeString(15184, -26171);
        encodedStrings[4959] = decodeString(15185, -871);
        encodedStrings[4960] = decodeString(15214, -4172);
        encodedStrings[4961] = decodeString(15215, -1164);
        encodedStrings[4962] = decodeString(15212, 2159);
        encodedStrings[4963] = decodeString(15213, -13401);
        encodedStrings[4964] = decodeString(15210, 17315);
        encodedStrings[4965] = decodeString(15211, -16839);
        encodedStrings[4966] = decodeString(15208, 15364);
        encodedStrings[4967] = decodeString(15209, 22674);
        encodedStrings[4968] = decodeString(15206, 4974);
        encodedStrings[4969] = decodeString(15207, -10531);
        encodedStrings[4970] = decodeString(15204, -5624);
        encodedStrings[4971] = decodeString(15205, -29510);
        encodedStrings[4972] = decodeString(15202, -20658);
        encodedStrings[4973] = decodeString(15203, -7696);
        encodedStrings[4974] = decodeString(15200, -13228);
        encodedStrings[4975] = decodeString(15201, -8457);
        encodedStrings[4976] = decodeString(15230, -10353);
        encodedStrings[4977] = decodeString(15231, -23474);
        encodedStrings[4978] = decodeString(15228, 7180);
        encodedStrings[4979] = decodeString(15229, 30311);
        encodedStrings[4980] = decodeString(15226, 10354);
        encodedStrings[4981] = decodeString(15227, -27862);
        encodedStrings[4982] = decodeString(15224, -16512);
        encodedStrings[4983] = decodeString(15225, -8807);
        encodedStrings[4984] = decodeString(15222, 27944);
        encodedStrings[4985] = decodeString(15223, -3447);
        encodedStrings[4986] = decodeString(15220, -26429);
        encodedStrings[4987] = decodeString(15221, 9081);
        encodedStrings[4988] = decodeString(15218, -9013);
        encodedStrings[4989] = decodeString(15219, 2809);
        encodedStrings[4990] = decodeString(15216, 13217);
        encodedStrings[4991] = decodeString(15217, -30726);
        encodedStrings[4992] = decodeString(15246, 3474);
        encodedStrings[4993] = decodeString(15247, 13088);
        encodedStrings[4994] = decodeString(15244, -4805);
        encodedStrings[4995] = decodeString(15245, -11201);
        encodedStrings[4996] = decodeString(15242, 28351);
        encodedStrings[4997] = decodeString(15243, -5125);
        encodedStrings[4998] = decodeString(15240, 24254);
        encodedStrings[4999] = decodeString(15241, -25134);
        // Worked check in the middle of the table: index 5000 is 0x1388. 0x1388 XOR 0xE is 0x1386,
        // which is 4998. Adding 10240 gives 15238, the first argument on this line.
        encodedStrings[5000] = decodeString(15238, -13916);
        encodedStrings[5001] = decodeString(15239, 29063);
        encodedStrings[5002] = decodeString(15236, -31440);
        encodedStrings[5003] = decodeString(15237, -27827);
        encodedStrings[5004] = decodeString(15234, -8765);
        encodedStrings[5005] = decodeString(15235, 23505);
        encodedStrings[5006] = decodeString(15232, 12777);
        encodedStrings[5007] = decodeString(15233, 12760);
        encodedStrings[5008] = decodeString(15262, 15554);
        encodedStrings[5009] = decodeString(15263, 12694);
        encodedStrings[5010] = decodeString(15260, -29929);
        encodedStrings[5011] = decodeString(15261, 12932);
        encodedStrings[5012] = decodeString(15258, 14882);
        encodedStrings[5013] = decodeString(15259, 28858);
        encodedStrings[5014] = decodeString(15256, 21231);
        encodedStrings[5015] = decodeString(15257, -9509);
        encodedStrings[5016] = decodeString(15254, 29339);
        encodedStrings[5017] = decodeString(15255, 16750);
        encodedStrings[5018] = decodeString(15252, -15262);
        encodedStrings[5019] = decodeString(15253, -2381);
        encodedStrings[5020] = decodeString(15250, -220);
        encodedStrings[5021] = decodeString(15251, 19754);
        encodedStrings[5022] = decodeString(15248, -864);
        encodedStrings[5023] = decodeString(15249, 17756);
        encodedStrings[5024] = decodeString(15278, 14439);
        encodedStrings[5025] = decodeString(15279, 16786);
        encodedStrings[5026] = decodeString(15276, -9119);
        encodedStrings[5027] = decodeString(15277, 4393);
        encodedStrings[5028] = decodeString(15274, -24304);
        encodedStrings[5029] = decodeString(15275, -31572);
        encodedStrings[5030] = decodeString(15272, 4860);
        encodedStrings[5031] = decodeString(15273, -27755);
        encodedStrings[5032] = decodeString(15270, -18953);
        encodedStrings[5033] = decodeString(15271, 4507);
        encodedStrings[5034] = decodeString(15268, 29347);
        encodedStrings[5035] = decodeString(15269, 3574);
        encodedStrings[5036] = decodeString(15266, -9080);
        encodedStrings[5037] = decodeString(15267, -24194);
        encodedStrings[5038] = decodeString(15264, 14743);
        encodedStrings[5039] = decodeString(15265, -25808);
        encodedStrings[5040] = decodeString(15294, 6638);
        encodedStrings[5041] = decodeString(15295, 18132);
        encodedStrings[5042] = decodeString(15292, -25742);
        encodedStrings[5043] = decodeString(15293, -12881);
        encodedStrings[5044] = decodeString(15290, -17287);
        encodedStrings[5045] = decodeString(15291, 17437);
        encodedStrings[5046] = decodeString(15288, -24322);
        encodedStrings[5047] = decodeString(15289, 9862);
        encodedStrings[5048] = decodeString(15286, 30902);
        encodedStrings[5049] = decodeString(15287, 8769);
        encodedStrings[5050] = decodeString(15284, -25375);
        encodedStrings[5051] = decodeString(15285, -25416);
        encodedStrings[5052] = decodeString(15282, 14642);
        encodedStrings[5053] = decodeString(15283, 1401);
        encodedStrings[5054] = decodeString(15280, -28288);
        encodedStrings[5055] = decodeString(15281, 10585);
        encodedStrings[5056] = decodeString(15310, -24171);
        encodedStrings[5057] = decodeString(15311, -25135);
        encodedStrings[5058] = decodeString(15308, 30679);
        encodedStrings[5059] = decodeString(15309, 31382);
        encodedStrings[5060] = decodeString(15306, 19657);
        encodedStrings[5061] = decodeString(15307, -22028);
        encodedStrings[5062] = decodeString(15304, -4380);
        encodedStrings[5063] = decodeString(15305, 13094);
        encodedStrings[5064] = decodeString(15302, 30678);
        encodedStrings[5065] = decodeString(15303, -6303);
        encodedStrings[5066] = decodeString(15300, -11690);
        encodedStrings[5067] = decodeString(15301, -23132);
        encodedStrings[5068] = decodeString(15298, 6731);
        encodedStrings[5069] = decodeString(15299, 24763);
        encodedStrings[5070] = decodeString(15296, -6580);
        encodedStrings[5071] = decodeString(15297, -31147);
        encodedStrings[5072] = decodeString(15326, 15629);
        encodedStrings[5073] = decodeString(15327, 30864);
        encodedStrings[5074] = decodeString(15324, -6549);
        encodedStrings[5075] = decodeString(15325, -28449);
        encodedStrings[5076] = decodeString(15322, -7319);
        encodedStrings[5077] = decodeString(15323, 26707);
        encodedStrings[5078] = decodeString(15320, -7696);
        encodedStrings[5079] = decodeString(15321, 21968);
        encodedStrings[5080] = decodeString(15318, -9221);
        encodedStrings[5081] = decodeString(15319, -18485);
        encodedStrings[5082] = decodeString(15316, -17687);
        encodedStrings[5083] = decodeString(15317, 6870);
        encodedStrings[5084] = decodeString(15314, -21823);
        encodedStrings[5085] = decodeString(15315, -9033);
        encodedStrings[5086] = decodeString(15312, 12080);
        encodedStrings[5087] = decodeString(15313, -30196);
        encodedStrings[5088] = decodeString(15342, -9389);
        encodedStrings[5089] = decodeString(15343, 2154);
        encodedStrings[5090] = decodeString(15340, -18519);
        encodedStrings[5091] = decodeString(15341, -15873);
        encodedStrings[5092] = decodeString(15338, -15944);
        encodedStrings[5093] = decodeString(15339, 20863);
        encodedStrings[5094] = decodeString(15336, -22899);
        encodedStrings[5095] = decodeString(15337, 20712);
        encodedStrings[5096] = decodeString(15334, 13552);
        encodedStrings[5097] = decodeString(15335, -20902);
        encodedStrings[5098] = decodeString(15332, -642);
        encodedStrings[5099] = decodeString(15333, -30596);
        encodedStrings[5100] = decodeString(15330, -14418);
        encodedStrings[5101] = decodeString(15331, -29493);
        encodedStrings[5102] = decodeString(15328, -2927);
        encodedStrings[5103] = decodeString(15329, -6261);
        encodedStrings[5104] = decodeString(15358, 19328);
        encodedStrings[5105] = decodeString(15359, 23692);
        encodedStrings[5106] = decodeString(15356, 19059);
        encodedStrings[5107] = decodeString(15357, 14444);
        encodedStrings[5108] = decodeString(15354, -9679);
        encodedStrings[5109] = decodeString(15355, 2932);
        encodedStrings[5110] = decodeString(15352, 12931);
        encodedStrings[5111] = decodeString(15353, 1688);
        encodedStrings[5112] = decodeString(15350, -15436);
        encodedStrings[5113] = decodeString(15351, -14492);
        encodedStrings[5114] = decodeString(15348, 23057);
        encodedStrings[5115] = decodeString(15349, -4619);
        encodedStrings[5116] = decodeString(15346, 22918);
        encodedStrings[5117] = decodeString(15347, 24341);
        encodedStrings[5118] = decodeString(15344, 32438);
        encodedStrings[5119] = decodeString(15345, -22431);
        encodedStrings[5120] = decodeString(15374, -5831);
        encodedStrings[5121] = decodeString(15375, -28739);
        encodedStrings[5122] = decodeString(15372, -5513);
        encodedStrings[5123] = decodeString(15373, 20745);
        encodedStrings[5124] = decodeString(15370, 1164);
        encodedStrings[5125] = decodeString(15371, -17673);
        encodedStrings[5126] = decodeString(15368, 13763);
        encodedStrings[5127] = decodeString(15369, -19843);
        encodedStrings[5128] = decodeString(15366, -32037);
        encodedStrings[5129] = decodeString(15367, 27300);
        encodedStrings[5130] = decodeString(15364, -23186);
        encodedStrings[5131] = decodeString(15365, -17330);
        encodedStrings[5132] = decodeString(15362, 7791);
        encodedStrings[5133] = decodeString(15363, -16244);
        encodedStrings[5134] = decodeString(15360, 11714);
        encodedStrings[5135] = decodeString(15361, -15144);
        encodedStrings[5136] = decodeString(15390, 31428);
        encodedStrings[5137] = decodeString(15391, -30794);
        encodedStrings[5138] = decodeString(15388, 24724);
        encodedStrings[5139] = decodeString(15389, 11672);
        encodedStrings[5140] = decodeString(15386, 11215);
        encodedStrings[5141] = decodeString(15387, -6023);
        encodedStrings[5142] = decodeString(15384, -32558);
        encodedStrings[5143] = decodeString(15385, -7177);
        encodedStrings[5144] = decodeString(15382, 24408);
        encodedStrings[5145] = decodeString(15383, -19984);
        encodedStrings[5146] = decodeString(15380, 9440);
        encodedStrings[5147] = decodeString(15381, 28068);
        encodedStrings[5148] = decodeString(15378, -14332);
        encodedStrings[5149] = decodeString(15379, -13792);
        encodedStrings[5150] = decodeString(15376, 7978);
        encodedStrings[5151] = decodeString(15377, 3657);
        encodedStrings[5152] = decodeString(15406, 9104);
        encodedStrings[5153] = decodeString(15407, 10242);
        encodedStrings[5154] = decodeString(15404, 25252);
        encodedStrings[5155] = decodeString(15405, 4410);
        encodedStrings[5156] = decodeString(15402, 7888);
        encodedStrings[5157] = decodeString(15403, 8482);
        encodedStrings[5158] = decodeString(15400, -18548);
        encodedStrings[5159] = decodeString(15401, 24848);
        encodedStrings[5160] = decodeString(15398, 8823);
        encodedStrings[5161] = decodeString(15399, -8190);
        encodedStrings[5162] = decodeString(15396, -21961);
        encodedStrings[5163] = decodeString(15397, -10626);
        encodedStrings[5164] = decodeString(15394, 29746);
        encodedStrings[5165] = decodeString(15395, -19807);
        encodedStrings[5166] = decodeString(15392, -131);
        encodedStrings[5167] = decodeString(15393, 32658);
        encodedStrings[5168] = decodeString(15422, 22559);
        encodedStrings[5169] = decodeString(15423, 6766);
        encodedStrings[5170] = decodeString(15420, 25694);
        encodedStrings[5171] = decodeString(15421, -18368);
        encodedStrings[5172] = decodeString(15418, 3942);
        encodedStrings[5173] = decodeString(15419, 22582);
        encodedStrings[5174] = decodeString(15416, -12570);
        encodedStrings[5175] = decodeString(15417, 8254);
        encodedStrings[5176] = decodeString(15414, -18034);
        encodedStrings[5177] = decodeString(15415, -18100);
        encodedStrings[5178] = decodeString(15412, -20332);
        encodedStrings[5179] = decodeString(15413, -2581);
        encodedStrings[5180] = decodeString(15410, -21875);
        encodedStrings[5181] = decodeString(15411, -4124);
        encodedStrings[5182] = decodeString(15408, -12238);
        encodedStrings[5183] = decodeString(15409, 28751);
        encodedStrings[5184] = decodeString(15438, 4248);
        encodedStrings[5185] = decodeString(15439, 29019);
        encodedStrings[5186] = decodeString(15436, 13980);
        encodedStrings[5187] = decodeString(15437, -21217);
        encodedStrings[5188] = decodeString(15434, 13958);
        encodedStrings[5189] = decodeString(15435, 13273);
        encodedStrings[5190] = decodeString(15432, -18421);
        encodedStrings[5191] = decodeString(15433, 3786);
        encodedStrings[5192] = decodeString(15430, 157);
        encodedStrings[5193] = decodeString(15431, 9477);
        encodedStrings[5194] = decodeString(15428, 3148);
        encodedStrings[5195] = decodeString(15429, 22401);
        encodedStrings[5196] = decodeString(15426, 10842);
        encodedStrings[5197] = decodeString(15427, 6423);
        encodedStrings[5198] = decodeString(15424, 2581);
        encodedStrings[5199] = decodeString(15425, -19053);
        encodedStrings[5200] = decodeString(15454, 24102);
        encodedStrings[5201] = decodeString(15455, -3671);
        encodedStrings[5202] = decodeString(15452, -2398);
        encodedStrings[5203] = decodeString(15453, 32436);
        encodedStrings[5204] = decodeString(15450, 25413);
        encodedStrings[5205] = decodeString(15451, -20296);
        encodedStrings[5206] = decodeString(15448, 23510);
        encodedStrings[5207] = decodeString(15449, 25969);
        encodedStrings[5208] = decodeString(15446, 6350);
        encodedStrings[5209] = decodeString(15447, 21945);
        encodedStrings[5210] = decodeString(15444, -12365);
        encodedStrings[5211] = decodeString(15445, -20544);
        encodedStrings[5212] = decodeString(15442, 7123);
        encodedStrings[5213] = decodeString(15443, -9273);
        encodedStrings[5214] = decodeString(15440, 4104);
        encodedStrings[5215] = decodeString(15441, 10487);
        encodedStrings[5216] = decodeString(15470, 21233);
        encodedStrings[5217] = decodeString(15471, -13762);
        encodedStrings[5218] = decodeString(15468, 11834);
        encodedStrings[5219] = decodeString(15469, -18850);
        encodedStrings[5220] = decodeString(15466, 30626);
        encodedStrings[5221] = decodeString(15467, -27390);
        encodedStrings[5222] = decodeString(15464, -21084);
        encodedStrings[5223] = decodeString(15465, 31306);
        encodedStrings[5224] = decodeString(15462, -30669);
        encodedStrings[5225] = decodeString(15463, -17467);
        encodedStrings[5226] = decodeString(15460, 19630);
        encodedStrings[5227] = decodeString(15461, -6583);
        encodedStrings[5228] = decodeString(15458, 30104);
        encodedStrings[5229] = decodeString(15459, 13726);
        encodedStrings[5230] = decodeString(15456, 22963);
        encodedStrings[5231] = decodeString(15457, 18296);
        encodedStrings[5232] = decodeString(15486, 5336);
        encodedStrings[5233] = decodeString(15487, -2810);
        encodedStrings[5234] = decodeString(15484, 11925);
        encodedStrings[5235] = decodeString(15485, 31012);
        encodedStrings[5236] = decodeString(15482, 29376);
        encodedStrings[5237] = decodeString(15483, 26208);
        encodedStrings[5238] = decodeString(15480, 24259);
        encodedStrings[5239] = decodeString(15481, -24683);
        encodedStrings[5240] = decodeString(15478, -19148);
        encodedStrings[5241] = decodeString(15479, 4043);
        encodedStrings[5242] = decodeString(15476, 12012);
        encodedStrings[5243] = decodeString(15477, -31587);
        encodedStrings[5244] = decodeString(15474, 24817);
        encodedStrings[5245] = decodeString(15475, 15149);
        encodedStrings[5246] = decodeString(15472, 17151);
        encodedStrings[5247] = decodeString(15473, 19590);
        encodedStrings[5248] = decodeString(15502, -4529);
        encodedStrings[5249] = decodeString(15503, 652);
        encodedStrings[5250] = decodeString(15500, 24560);
        encodedStrings[5251] = decodeString(15501, 25943);
        encodedStrings[5252] = decodeString(15498, -31467);
        encodedStrings[5253] = decodeString(15499, 6209);
        encodedStrings[5254] = decodeString(15496, -1122);
        encodedStrings[5255] = decodeString(15497, 28314);
        encodedStrings[5256] = decodeString(15494, 31899);
        encodedStrings[5257] = decodeString(15495, 18737);
        encodedStrings[5258] = decodeString(15492, -17925);
        encodedStrings[5259] = decodeString(15493, 23926);
        encodedStrings[5260] = decodeString(15490, -29719);
        encodedStrings[5261] = decodeString(15491, -13250);
        encodedStrings[5262] = decodeString(15488, 18963);
        encodedStrings[5263] = decodeString(15489, -26309);
        encodedStrings[5264] = decodeString(15518, -19409);
        encodedStrings[5265] = decodeString(15519, 23285);
        encodedStrings[5266] = decodeString(15516, -1507);
        encodedStrings[5267] = decodeString(15517, -19013);
        encodedStrings[5268] = decodeString(15514, -23827);
        encodedStrings[5269] = decodeString(15515, 23593);
        encodedStrings[5270] = decodeString(15512, -24707);
        encodedStrings[5271] = decodeString(15513, -21000);
        encodedStrings[5272] = decodeString(15510, 11575);
        encodedStrings[5273] = decodeString(15511, -4365);
        encodedStrings[5274] = decodeString(15508, 30060);
        encodedStrings[5275] = decodeString(15509, -2037);
        encodedStrings[5276] = decodeString(15506, 3814);
        encodedStrings[5277] = decodeString(15507, 31946);
        encodedStrings[5278] = decodeString(15504, -21532);
        encodedStrings[5279] = decodeString(15505, 4925);
        encodedStrings[5280] = decodeString(15534, 30736);
        encodedStrings[5281] = decodeString(15535, 3992);
        encodedStrings[5282] = decodeString(15532, 31627);
        encodedStrings[5283] = decodeString(15533, 133);
        encodedStrings[5284] = decodeString(15530, 13325);
        encodedStrings[5285] = decodeString(15531, -25005);
        encodedStrings[5286] = decodeString(15528, 24883);
        encodedStrings[5287] = decodeString(15529, 30971);
        encodedStrings[5288] = decodeString(15526, -29416);
        encodedStrings[5289] = decodeString(15527, -27998);
        encodedStrings[5290] = decodeString(15524, -5986);
        encodedStrings[5291] = decodeString(15525, -22436);
        encodedStrings[5292] = decodeString(15522, 10222);
        encodedStrings[5293] = decodeString(15523, 9246);
        encodedStrings[5294] = decodeString(15520, 2537);
        encodedStrings[5295] = decodeString(15521, 29013);
        encodedStrings[5296] = decodeString(15550, 7165);
        encodedStrings[5297] = decodeString(15551, 5373);
        encodedStrings[5298] = decodeString(15548, 25379);
        encodedStrings[5299] = decodeString(15549, 8929);
        encodedStrings[5300] = decodeString(15546, -16379);
        encodedStrings[5301] = decodeString(15547, 3015);
        encodedStrings[5302] = decodeString(15544, -25903);
        encodedStrings[5303] = decodeString(15545, 2901);
        encodedStrings[5304] = decodeString(15542, 3666);
        encodedStrings[5305] = decodeString(15543, -28496);
        encodedStrings[5306] = decodeString(15540, 21823);
        encodedStrings[5307] = decodeString(15541, 16730);
        encodedStrings[5308] = decodeString(15538, -23678);
        encodedStrings[5309] = decodeString(15539, -4859);
        encodedStrings[5310] = decodeString(15536, -3108);
        encodedStrings[5311] = decodeString(15537, 8812);
        encodedStrings[5312] = decodeString(15566, 11727);
        encodedStrings[5313] = decodeString(15567, -3743);
        encodedStrings[5314] = decodeString(15564, -279);
        encodedStrings[5315] = decodeString(15565, 22993);
        encodedStrings[5316] = decodeString(15562, -12849);
        encodedStrings[5317] = decodeString(15563, -25844);
        encodedStrings[5318] = decodeString(15560, -16650);
        encodedStrings[5319] = decodeString(15561, 779);
        encodedStrings[5320] = decodeString(15558, 15180);
        encodedStrings[5321] = decodeString(15559, -21857);
        encodedStrings[5322] = decodeString(15556, -13647);
        encodedStrings[5323] = decodeString(15557, -27129);
        encodedStrings[5324] = decodeString(15554, -22828);
        encodedStrings[5325] = decodeString(15555, 27267);
        encodedStrings[5326] = decodeString(15552, 4670);
        encodedStrings[5327] = decodeString(15553, 22112);
        encodedStrings[5328] = decodeString(15582, 18278);
        encodedStrings[5329] = decodeString(15583, 2505);
        encodedStrings[5330] = decodeString(15580, 17736);
        encodedStrings[5331] = decodeString(15581, 9265);
        encodedStrings[5332] = decodeString(15578, 5509);
        encodedStrings[5333] = decodeString(15579, -25402);
        encodedStrings[5334] = decodeString(15576, 16748);
        encodedStrings[5335] = decodeString(15577, -22469);
        encodedStrings[5336] = decodeString(15574, -29705);
        encodedStrings[5337] = decodeString(15575, -4497);
        encodedStrings[5338] = decodeString(15572, 20039);
        encodedStrings[5339] = decodeString(15573, -764);
        encodedStrings[5340] = decodeString(15570, -14084);
        encodedStrings[5341] = decodeString(15571, -23286);
        encodedStrings[5342] = decodeString(15568, 11988);
        encodedStrings[5343] = decodeString(15569, -27589);
        encodedStrings[5344] = decodeString(15598, 14618);
        encodedStrings[5345] = decodeString(15599, 6234);
        encodedStrings[5346] = decodeString(15596, -14314);
        encodedStrings[5347] = decodeString(15597, 1217);
        encodedStrings[5348] = decodeString(15594, 16513);
        encodedStrings[5349] = decodeString(15595, -23204);
        encodedStrings[5350] = decodeString(15592, 6001);
        encodedStrings[5351] = decodeString(15593, 16812);
        encodedStrings[5352] = decodeString(15590, -24648);
        encodedStrings[5353] = decodeString(15591, -9629);
        encodedStrings[5354] = decodeString(15588, -20296);
        encodedStrings[5355] = decodeString(15589, -18897);
        encodedStrings[5356] = decodeString(15586, 2093);
        encodedStrings[5357] = decodeString(15587, 2301);
        encodedStrings[5358] = decodeString(15584, 7747);
        encodedStrings[5359] = decodeString(15585, 23860);
        encodedStrings[5360] = decodeString(15614, 14755);
        encodedStrings[5361] = decodeString(15615, 18747);
        encodedStrings[5362] = decodeString(15612, 9922);
        encodedStrings[5363] = decodeString(15613, -10968);
        encodedStrings[5364] = decodeString(15610, 11270);
        encodedStrings[5365] = decodeString(15611, 18640);
        encodedStrings[5366] = decodeString(15608, 1022);
        encodedStrings[5367] = decodeString(15609, -14989);
        encodedStrings[5368] = decodeString(15606, 2895);
        encodedStrings[5369] = decodeString(15607, -5847);
        encodedStrings[5370] = decodeString(15604, -8772);
        encodedStrings[5371] = decodeString(15605, 17005);
        encodedStrings[5372] = decodeString(15602, 1505);
        encodedStrings[5373] = decodeString(15603, -30695);
        encodedStrings[5374] = decodeString(15600, 24929);
        encodedStrings[5375] = decodeString(15601, 25071);
        encodedStrings[5376] = decodeString(15630, -2782);
        encodedStrings[5377] = decodeString(15631, 15756);
        encodedStrings[5378] = decodeString(15628, -3686);
        encodedStrings[5379] = decodeString(15629, -14396);
        encodedStrings[5380] = decodeString(15626, -7065);
        encodedStrings[5381] = decodeString(15627, 29640);
        encodedStrings[5382] = decodeString(15624, -19471);
        encodedStrings[5383] = decodeString(15625, -24695);
        encodedStrings[5384] = decodeString(15622, -19272);
        encodedStrings[5385] = decodeString(15623, -16746);
        encodedStrings[5386] = decodeString(15620, -31325);
        encodedStrings[5387] = decodeString(15621, -22591);
        encodedStrings[5388] = decodeString(15618, -564);
        encodedStrings[5389] = decodeString(15619, -32532);
        encodedStrings[5390] = decodeString(15616, -27230);
        encodedStrings[5391] = decodeString(15617, -5394);
        encodedStrings[5392] = decodeString(15646, -24657);
        encodedStrings[5393] = decodeString(15647, -32080);
        encodedStrings[5394] = decodeString(15644, 3369);
        encodedStrings[5395] = decodeString(15645, 4242);
        encodedStrings[5396] = decodeString(15642, -32764);
        encodedStrings[5397] = decodeString(15643, -4790);
        encodedStrings[5398] = decodeString(15640, -8333);
        encodedStrings[5399] = decodeString(15641, 12486);
        encodedStrings[5400] = decodeString(15638, -1739);
        encodedStrings[5401] = decodeString(15639, -5596);
        encodedStrings[5402] = decodeString(15636, -22399);
        encodedStrings[5403] = decodeString(15637, -25990);
        encodedStrings[5404] = decodeString(15634, -6738);
        encodedStrings[5405] = decodeString(15635, -10945);
        encodedStrings[5406] = decodeString(15632, -11404);
        encodedStrings[5407] = decodeString(15633, 15226);
        encodedStrings[5408] = decodeString(15662, -26927);
        encodedStrings[5409] = decodeString(15663, 16100);
        encodedStrings[5410] = decodeString(15660, -8687);
        encodedStrings[5411] = decodeString(15661, -14507);
        encodedStrings[5412] = decodeString(15658, -20279);
        encodedStrings[5413] = decodeString(15659, 20826);
        encodedStrings[5414] = decodeString(15656, -6937);
        encodedStrings[5415] = decodeString(15657, -28433);
        encodedStrings[5416] = decodeString(15654, 16158);
        encodedStrings[5417] = decodeString(15655, 16600);
        encodedStrings[5418] = decodeString(15652, 21008);
        encodedStrings[5419] = decodeString(15653, 21316);
        encodedStrings[5420] = decodeString(15650, 690);
        encodedStrings[5421] = decodeString(15651, -3651);
        encodedStrings[5422] = decodeString(15648, -13159);
        encodedStrings[5423] = decodeString(15649, -11940);
        encodedStrings[5424] = decodeString(15678, -15076);
        encodedStrings[5425] = decodeString(15679, -6960);
        encodedStrings[5426] = decodeString(15676, 5915);
        encodedStrings[5427] = decodeString(15677, 904);
        encodedStrings[5428] = decodeString(15674, -18404);
        encodedStrings[5429] = decodeString(15675, -3026);
        encodedStrings[5430] = decodeString(15672, 25618);
        encodedStrings[5431] = decodeString(15673, -26927);
        encodedStrings[5432] = decodeString(15670, 2736);
        encodedStrings[5433] = decodeString(15671, 13660);
        encodedStrings[5434] = decodeString(15668, -12078);
        encodedStrings[5435] = decodeString(15669, -7388);
        encodedStrings[5436] = decodeString(15666, 13630);
        encodedStrings[5437] = decodeString(15667, -11196);
        encodedStrings[5438] = decodeString(15664, -29384);
        encodedStrings[5439] = decodeString(15665, 9437);
        encodedStrings[5440] = decodeString(15694, 8769);
        encodedStrings[5441] = decodeString(15695, -16367);
        encodedStrings[5442] = decodeString(15692, -21475);
        encodedStrings[5443] = decodeString(15693, 3938);
        encodedStrings[5444] = decodeString(15690, -17176);
        encodedStrings[5445] = decodeString(15691, 1018);
        encodedStrings[5446] = decodeString(15688, 11693);
        encodedStrings[5447] = decodeString(15689, -25129);
        encodedStrings[5448] = decodeString(15686, 2845);
        encodedStrings[5449] = decodeString(15687, -32439);
        encodedStrings[5450] = decodeString(15684, -12384);
        encodedStrings[5451] = decodeString(15685, 25958);
        encodedStrings[5452] = decodeString(15682, 10404);
        encodedStrings[5453] = decodeString(15683, -7305);
        encodedStrings[5454] = decodeString(15680, -19054);
        encodedStrings[5455] = decodeString(15681, 16951);
        encodedStrings[5456] = decodeString(15710, -15820);
        encodedStrings[5457] = decodeString(15711, -1756);
        encodedStrings[5458] = decodeString(15708, 24860);
        encodedStrings[5459] = decodeString(15709, 11487);
        encodedStrings[5460] = decodeString(15706, -19399);
        encodedStrings[5461] = decodeString(15707, 952);
        encodedStrings[5462] = decodeString(15704, -32145);
        encodedStrings[5463] = decodeString(15705, -8974);
        encodedStrings[5464] = decodeString(15702, -28811);
        encodedStrings[5465] = decodeString(15703, 2751);
        encodedStrings[5466] = decodeString(15700, -23773);
        encodedStrings[5467] = decodeString(15701, 24106);
        encodedStrings[5468] = decodeString(15698, 20341);
        encodedStrings[5469] = decodeString(15699, -29542);
        encodedStrings[5470] = decodeString(15696, 1578);
        encodedStrings[5471] = decodeString(15697, -11932);
        encodedStrings[5472] = decodeString(15726, 31270);
        encodedStrings[5473] = decodeString(15727, 3286);
        encodedStrings[5474] = decodeString(15724, 32302);
        encodedStrings[5475] = decodeString(15725, 3762);
        encodedStrings[5476] = decodeString(15722, 10895);
        encodedStrings[5477] = decodeString(15723, 27786);
        encodedStrings[5478] = decodeString(15720, -15187);
        encodedStrings[5479] = decodeString(15721, -16041);
        encodedStrings[5480] = decodeString(15718, 25705);
        encodedStrings[5481] = decodeString(15719, 328);
        encodedStrings[5482] = decodeString(15716, 26034);
        encodedStrings[5483] = decodeString(15717, -11582);
        encodedStrings[5484] = decodeString(15714, -21355);
        encodedStrings[5485] = decodeString(15715, 32677);
        encodedStrings[5486] = decodeString(15712, -29264);
        encodedStrings[5487] = decodeString(15713, -8341);
        encodedStrings[5488] = decodeString(15742, -11702);
        encodedStrings[5489] = decodeString(15743, 3702);
        encodedStrings[5490] = decodeString(15740, -32239);
        encodedStrings[5491] = decodeString(15741, 15202);
        encodedStrings[5492] = decodeString(15738, -13350);
        encodedStrings[5493] = decodeString(15739, 14996);
        encodedStrings[5494] = decodeString(15736, -15680);
        encodedStrings[5495] = decodeString(15737, -8827);
        encodedStrings[5496] = decodeString(15734, -6519);
        encodedStrings[5497] = decodeString(15735, -13464);
        encodedStrings[5498] = decodeString(15732, -31661);
        encodedStrings[5499] = decodeString(15733, 5936);
        encodedStrings[5500] = decodeString(15730, 19916);
        encodedStrings[5501] = decodeString(15731, 12545);
        encodedStrings[5502] = decodeString(15728, 22432);
        encodedStrings[5503] = decodeString(15729, -3417);
        encodedStrings[5504] = decodeString(15758, 19006);
        encodedStrings[5505] = decodeString(15759, 17534);
        encodedStrings[5506] = decodeString(15756, 32258);
        encodedStrings[5507] = decodeString(15757, 5461);
        encodedStrings[5508] = decodeString(15754, 24271);
        encodedStrings[5509] = decodeString(15755, -1579);
        encodedStrings[5510] = decodeString(15752, -19156);
        encodedStrings[5511] = decodeString(15753, 5204);
        encodedStrings[5512] = decodeString(15750, -23924);
        encodedStrings[5513] = decodeString(15751, 12703);
        encodedStrings[5514] = decodeString(15748, 23904);
        encodedStrings[5515] = decodeString(15749, 29595);
        encodedStrings[5516] = decodeString(15746, 20954);
        encodedStrings[5517] = decodeString(15747, 15296);
        encodedStrings[5518] = decodeString(15744, -32432);
        encodedStrings[5519] = decodeString(15745, -29356);
        encodedStrings[5520] = decodeString(15774, -5321);
        encodedStrings[5521] = decodeString(15775, -8643);
        encodedStrings[5522] = decodeString(15772, 23068);
        encodedStrings[5523] = decodeString(15773, -714);
        encodedStrings[5524] = decodeString(15770, 1886);
        encodedStrings[5525] = decodeString(15771, -30662);
        encodedStrings[5526] = decodeString(15768, -22422);
        encodedStrings[5527] = decodeString(15769, -763);
        encodedStrings[5528] = decodeString(15766, -5919);
        encodedStrings[5529] = decodeString(15767, 31544);
        encodedStrings[5530] = decodeString(15764, 8222);
        encodedStrings[5531] = decodeString(15765, -10946);
        encodedStrings[5532] = decodeString(15762, -8093);
        encodedStrings[5533] = decodeString(15763, -23747);
        encodedStrings[5534] = decodeString(15760, -9779);
        encodedStrings[5535] = decodeString(15761, -18463);
        encodedStrings[5536] = decodeString(15790, -15763);
        encodedStrings[5537] = decodeString(15791, 9742);
        encodedStrings[5538] = decodeString(15788, -26131);
        encodedStrings[5539] = decodeString(15789, 14695);
        encodedStrings[5540] = decodeString(15786, -28378);
        encodedStrings[5541] = decodeString(15787, -9674);
        encodedStrings[5542] = decodeString(15784, 19780);
        encodedStrings[5543] = decodeString(15785, 25891);
        encodedStrings[5544] = decodeString(15782, 13451);
        encodedStrings[5545] = decodeString(15783, 22274);
        encodedStrings[5546] = decodeString(15780, -18424);
        encodedStrings[5547] = decodeString(15781, 6932);
        encodedStrings[5548] = decodeString(15778, -25819);
        encodedStrings[5549] = decodeString(15779, 17232);
        encodedStrings[5550] = decodeString(15776, -25636);
        encodedStrings[5551] = decodeString(15777, -3991);
        encodedStrings[5552] = decodeString(15806, 12999);
        encodedStrings[5553] = decodeString(15807, 4347);
        encodedStrings[5554] = decodeString(15804, 5128);
        encodedStrings[5555] = decodeString(15805, -8416);
        encodedStrings[5556] = decodeString(15802, -32343);
        encodedStrings[5557] = decodeString(15803, 18426);
        encodedStrings[5558] = decodeString(15800, 4684);
        encodedStrings[5559] = decodeString(15801, -1942);
        encodedStrings[5560] = decodeString(15798, -21352);
        encodedStrings[5561] = decodeString(15799, -23506);
        encodedStrings[5562] = decodeString(15796, 26413);
        encodedStrings[5563] = decodeString(15797, -25795);
        encodedStrings[5564] = decodeString(15794, -12102);
        encodedStrings[5565] = decodeString(15795, -12242);
        encodedStrings[5566] = decodeString(15792, -1300);
        encodedStrings[5567] = decodeString(15793, 9487);
        encodedStrings[5568] = decodeString(15822, 29352);
        encodedStrings[5569] = decodeString(15823, -15740);
        encodedStrings[5570] = decodeString(15820, -4142);
        encodedStrings[5571] = decodeString(15821, 21118);
        encodedStrings[5572] = decodeString(15818, -3325);
        encodedStrings[5573] = decodeString(15819, -30898);
        encodedStrings[5574] = decodeString(15816, 19679);
        encodedStrings[5575] = decodeString(15817, 7217);
        encodedStrings[5576] = decodeString(15814, -27783);
        encodedStrings[5577] = decodeString(15815, 6492);
        encodedStrings[5578] = decodeString(15812, 24827);
        encodedStrings[5579] = decodeString(15813, -23283);
        encodedStrings[5580] = decodeString(15810, 12183);
        encodedStrings[5581] = decodeString(15811, 8293);
        encodedStrings[5582] = decodeString(15808, -30600);
        encodedStrings[5583] = decodeString(15809, -29239);
        encodedStrings[5584] = decodeString(15838, -2359);
        encodedStrings[5585] = decodeString(15839, 10039);
        encodedStrings[5586] = decodeString(15836, -19940);
        encodedStrings[5587] = decodeString(15837, 11569);
        encodedStrings[5588] = decodeString(15834, -3318);
        encodedStrings[5589] = decodeString(15835, -25729);
        encodedStrings[5590] = decodeString(15832, 6719);
        encodedStrings[5591] = decodeString(15833, 6212);
        encodedStrings[5592] = decodeString(15830, -5802);
        encodedStrings[5593] = decodeString(15831, -2872);
        encodedStrings[5594] = decodeString(15828, 21966);
        encodedStrings[5595] = decodeString(15829, -21696);
        encodedStrings[5596] = decodeString(15826, 2457);
        encodedStrings[5597] = decodeString(15827, 24453);
        encodedStrings[5598] = decodeString(15824, 6144);
        encodedStrings[5599] = decodeString(15825, 27202);
        // The last full group starts at 5600 (0x15E0). 0x15E0 XOR 0xE is 0x15EE, which is 5614.
        // Adding 10240 gives 15854, and the group counts down to 15840 and 15841 at index 5615.
        encodedStrings[5600] = decodeString(15854, -6680);
        encodedStrings[5601] = decodeString(15855, 16657);
        encodedStrings[5602] = decodeString(15852, -13597);
        encodedStrings[5603] = decodeString(15853, 4964);
        encodedStrings[5604] = decodeString(15850, -12921);
        encodedStrings[5605] = decodeString(15851, 16521);
        encodedStrings[5606] = decodeString(15848, 16213);
        encodedStrings[5607] = decodeString(15849, 8032);
        encodedStrings[5608] = decodeString(15846, 3327);
        encodedStrings[5609] = decodeString(15847, -24116);
        encodedStrings[5610] = decodeString(15844, -5955);
        encodedStrings[5611] = decodeString(15845, 2735);
        encodedStrings[5612] = decodeString(15842, 12864);
        encodedStrings[5613] = decodeString(15843, 2828);
        encodedStrings[5614] = decodeString(15840, 12965);
        encodedStrings[5615] = decodeString(15841, -6998);
        // Final write, and the only slot filled from the group that starts at 5616. Index 5616 is
        // 0x15F0. 0x15F0 XOR 0xE is 0x15FE, which is 5630. Adding 10240 gives 15870. This is the
        // highest index written here, so encodedStrings needs a length of at least 5617.
        encodedStrings[5616] = decodeString(15870, -11259);
    }


  /**
   * Resolves the class for an entry and caches it: the first call replaces the String in the slot
   * with the loaded Class, and later calls return that Class directly. The slot must only ever be
   * used for a class, or the cast on the way out fails.
   */
  private static Class loadClass(long first, long second) {
    Object loaded = null;
    // Every lookup goes through decodeEntry, so names and encodedStrings must be indexed alike and
    // hold an entry for every index it can return.
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];

    try {
      // A String in the slot means "not resolved yet"; anything else is taken as an already loaded
      // Class.
      if (cached instanceof String) {
        loaded = Class.forName(MemberResolver.names[index]);
        MemberResolver.encodedStrings[index] = loaded;
        return (Class) loaded;
      }
    } catch (Exception e) {
      // Any failure, such as an unknown class name, surfaces as a RuntimeException carrying only
      // the text of the original exception, not the exception itself as cause.
      throw new RuntimeException(e.toString());
    }

    return (Class) cached;
  }

  /**
   * Matches both the name and the exact field type by identity, so a field with the right name but
   * another type is skipped. Looks only at fields declared on this type, of any visibility, and
   * returns null when none match.
   */
  private static Field findDeclaredField(Class type, String name, Class fieldType) {
    Field[] fields = type.getDeclaredFields();
    int count = fields.length;

    for (int i = 0; i < count; ++i) {
      Field field = fields[i];
      if (field.getName().equals(name) && field.getType() == fieldType) {
        return field;
      }
    }

    return null;
  }

  /**
   * Searches the type, then its superinterfaces depth first, taking the first match in declaration
   * order. Superclasses are not visited here; resolveField walks them itself.
   */
  private static Field findField(Class type, String name, Class fieldType) {
    Field field = findDeclaredField(type, name, fieldType);
    if (field != null) {
      return field;
    } else {
      Class[] interfaces = type.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; ++i) {
          field = findField(interfaces[i], name, fieldType);
          if (field != null) {
            return field;
          }
        }
      }

      return null;
    }
  }

  /**
   * Resolves a field entry and caches the Field in the same slot, so each entry is parsed and
   * searched once. A cached value that is not a String must be a Field, or the cast below fails.
   */
  public static Field resolveField(long first, long second) {
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];
    if (cached instanceof String) {
      // Descriptor: owner class key, field name and field type key, separated by char 8; keys are base 36
      String descriptor = MemberResolver.names[index];
      byte separator = 8;
      int position = descriptor.indexOf(separator);
      Class owner = loadClass(Long.parseLong(descriptor.substring(0, position), 36), 0L);
      int start = position + 1;
      position = descriptor.indexOf(separator, start);
      String fieldName = descriptor.substring(start, position);
      start = position + 1;
      Class fieldType = loadClass(Long.parseLong(descriptor.substring(start), 36), 0L);
      Class current = owner;

      // Order at each level: fields declared on the class, then its interfaces and their
      // superinterfaces, then one step up to the superclass. A field on a closer class therefore
      // wins over one with the same name and type further up.
      while (true) {
        Field field = findDeclaredField(current, fieldName, fieldType);
        if (field != null) {
          MemberResolver.encodedStrings[index] = field;
          return field;
        }

        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            Field inherited = findField(interfaces[i], fieldName, fieldType);
            if (inherited != null) {
              MemberResolver.encodedStrings[index] = inherited;
              return inherited;
            }
          }
        }

        // The name check follows the search of the current class, so fields of java.lang.Object
        // itself are still searched before giving up.
        if (current.getName().equals("java.lang.Object")) {
          StringBuffer message = new StringBuffer();
          // The message reads "NoSuchFieldException in", then owner name, type name and field
          // name, separated by single spaces.
          message.append("NoSuchFieldException in ").append(owner.getName()).append(' ');
          message.append(fieldType.getName()).append(' ').append(fieldName);
          throw new RuntimeException(message.toString());
        }

        current = current.getSuperclass();
        // getSuperclass returns null for interfaces and primitive types; the walk then continues
        // from the class under this fixed key instead of failing on null.
        if (current == null) {
          current = loadClass(105860510853273L, 0L);
        }
      }
    } else {
      return (Field) cached;
    }
  }

  /**
   * Matches name, exact return type and each parameter type by identity, so no widening or boxing
   * applies. The caller must pass parameterCount equal to the length of parameterTypes. Returns
   * null when nothing declared on this type matches.
   */
  private static Method findDeclaredMethod(Class type, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method[] methods = type.getDeclaredMethods();
    int count = methods.length;

    for (int i = 0; i < count; ++i) {
      Method method = methods[i];
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] types = method.getParameterTypes();
        if (types.length == parameterCount) {
          int position = 0;

          // Leaves the loop at the first mismatching parameter and moves on to the next method;
          // reaching parameterCount means every type matched.
          while (true) {
            if (position < parameterCount) {
              if (types[position] == parameterTypes[position]) {
                ++position;
                continue;
              }
              break;
            } else {
              return method;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Same depth-first walk over superinterfaces as findField, for methods; superclasses are left to
   * resolveMethod.
   */
  private static Method findMethod(Class type, String name, Class returnType, int parameterCount, Class[] parameterTypes) {
    Method method = findDeclaredMethod(type, name, returnType, parameterCount, parameterTypes);
    if (method != null) {
      return method;
    } else {
      Class[] interfaces = type.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; ++i) {
          method = findMethod(interfaces[i], name, returnType, parameterCount, parameterTypes);
          if (method != null) {
            return method;
          }
        }
      }

      return null;
    }
  }

  /**
   * Resolves a method entry and caches the Method in the slot. A cached value that is not a String
   * must be a Method.
   */
  public static Method resolveMethod(long first, long second) {
    int index = decodeEntry(first, second);
    Object cached = MemberResolver.encodedStrings[index];
    if (cached instanceof String) {
      // Descriptor: owner class key, method name, parameter type keys and finally the return type key,
      // each followed by char 8; keys are base 36
      String descriptor = MemberResolver.names[index];
      byte separator = 8;
      int position = descriptor.indexOf(separator);
      Class owner = loadClass(Long.parseLong(descriptor.substring(0, position), 36), 0L);
      Class current = owner;
      int start = position + 1;
      position = descriptor.indexOf(separator, start);
      String methodName = descriptor.substring(start, position);
      int nameEnd = position;
      // Counts the separators after the method name, which equals the number of type keys. For
      // "a", "run", "b", "c", "d", each followed by char 8, the loop ends with typeCount 3: two
      // parameter keys and the return key.
      int typeCount = -1;

      do {
        start = position + 1;
        position = descriptor.indexOf(separator, start);
        ++typeCount;
      } while (position > -1);

      // At least one type key, the return type, is required; with none typeCount is 0 and the
      // array size of -1 throws NegativeArraySizeException.
      Class[] parameterTypes = new Class[typeCount - 1];
      int typeStart = nameEnd + 1;
      Class returnType = null;

      for (int i = 0; i < typeCount; ++i) {
        int typeEnd = descriptor.indexOf(separator, typeStart);
        String typeKey = descriptor.substring(typeStart, typeEnd);
        Class type = loadClass(Long.parseLong(typeKey, 36), 0L);
        if (i < parameterTypes.length) {
          parameterTypes[i] = type;
        }

        // Every key is assigned here, so once the loop ends the last key, the return type, is the
        // one left.
        returnType = type;
        typeStart = typeEnd + 1;
      }

      Method method;
      // First pass: declared methods only, from the owner up through its superclasses to
      // java.lang.Object. A method found on any class in the chain is preferred over one reachable
      // only through an interface.
      while (true) {
        method = findDeclaredMethod(current, methodName, returnType, parameterTypes.length, parameterTypes);
        if (method != null) {
          break;
        }

        if (current.getName().equals("java.lang.Object")) {
          break;
        }

        current = current.getSuperclass();
        if (current == null) {
          // The owner has no superclass, so the class pass ends here and the interface pass below
          // starts from the owner.
          loadClass(105860510853273L, 0L);
          break;
        }
      }

      if (method != null) {
        MemberResolver.encodedStrings[index] = method;
        return method;
      } else {
        // Second pass restarts at the owner and, at each level of the superclass chain, searches
        // that class's interfaces depth first.
        current = owner;

        while (true) {
          Class[] interfaces = current.getInterfaces();
          if (interfaces != null) {
            for (int i = 0; i < interfaces.length; ++i) {
              method = findMethod(interfaces[i], methodName, returnType, parameterTypes.length, parameterTypes);
              if (method != null) {
                MemberResolver.encodedStrings[index] = method;
                return method;
              }
            }
          }

          if (current.getName().equals("java.lang.Object")) {
            StringBuffer message = new StringBuffer();
            // The message reads "NoSuchMethodException in", then owner, return type and method
            // name, followed by the parameter type names in parentheses separated by ", ".
            message.append("NoSuchMethodException in ").append(owner.getName()).append(' ');
            message.append(returnType.getName()).append(' ').append(methodName).append('(');

            for (int i = 0; i < parameterTypes.length; ++i) {
              message.append(parameterTypes[i].getName());
              int next = i + 1;
              if (next < parameterTypes.length) {
                message.append(", ");
              }
            }

            message.append(')');
            throw new RuntimeException(message.toString());
          }

          current = current.getSuperclass();
          // Same fallback as in resolveField when an interface or primitive has no superclass.
          if (current == null) {
            current = loadClass(105860510853273L, 0L);
          }
        }
      }
    } else {
      Method method = (Method) cached;
      return method;
    }
  }

  /**
   * The packArgs overloads box their arguments into a new Object array in parameter order.
   * Primitives become Long, Integer, Byte or Boolean. The overload is chosen at compile time from
   * the static argument types, so changing an argument's type or order at a call site picks a
   * different overload and changes the boxed types.
   */
  public static Object[] packArgs(Object param) { return new Object[] {param}; }
  public static Object[] packArgs(long param) { return new Object[] {param}; }
  public static Object[] packArgs(long param, Object param1) { return new Object[] {param, param1}; }
  /**
   * Returns a new empty array on each call, never a shared one.
   */
  public static Object[] packArgs() { return new Object[] {}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(int param) { return new Object[] {param}; }
  public static Object[] packArgs(long param, byte param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, long param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(boolean param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(boolean param, long param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, Object param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, byte param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, byte param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, Object param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, byte param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, boolean param4, long param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, Object param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(boolean param) { return new Object[] {param}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, boolean param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(boolean param, long param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, boolean param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, long param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, long param1, byte param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  /**
   * Boxes the two long values, in the order given, into a new two-element array.
   */
  public static Object[] decodeEntryArgs(long first, long second) { return new Object[] {first, second}; }
  public static Object[] packArgs(Object param, long param1, byte param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, int param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, boolean param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, boolean param1, long param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, byte param2, boolean param3, boolean param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, boolean param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, byte param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, byte param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, int param1, Object param2, long param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, Object param5, Object param6, long param7, boolean param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, Object param1, long param2, int param3, byte param4, Object param5, long param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, int param3, Object param4, long param5, Object param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, byte param4, int param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, Object param2, boolean param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, Object param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(long param, Object param1, Object param2, int param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4, int param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, int param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, int param2, Object param3, long param4, int param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, int param2, long param3, Object param4, long param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, boolean param1, boolean param2, int param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, byte param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, Object param1, byte param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, Object param2, Object param3, long param4, Object param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, long param2, long param3, Object param4, Object param5, Object param6, long param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, int param4, Object param5, long param6, Object param7, Object param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, long param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, boolean param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, byte param2, Object param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, Object param3, Object param4, long param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, byte param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(boolean param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, long param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(int param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, byte param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, Object param2, int param3, boolean param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(int param, Object param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(long param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, boolean param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, Object param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, Object param1, Object param2, byte param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(long param, Object param1, long param2, byte param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, long param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, long param1, byte param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, byte param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, long param3, Object param4, byte param5, Object param6, Object param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, Object param1, Object param2, Object param3, Object param4, int param5, Object param6, long param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, Object param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, boolean param3, long param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3, boolean param4, Object param5, Object param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2, boolean param3, Object param4, long param5, byte param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, long param1, boolean param2, Object param3, Object param4, boolean param5, Object param6, byte param7) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7}; }
  public static Object[] packArgs(long param, boolean param1, boolean param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(long param, boolean param1, Object param2, Object param3, Object param4, byte param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, Object param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, boolean param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, int param3, long param4, Object param5, long param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }
  public static Object[] packArgs(Object param, boolean param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(long param, long param1, Object param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, boolean param5, Object param6, Object param7, Object param8, Object param9, byte param10, Object param11) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11}; }
  public static Object[] packArgs(Object param, long param1, Object param2, byte param3, Object param4) { return new Object[] {param, param1, param2, param3, param4}; }
  public static Object[] packArgs(long param, Object param1, boolean param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, boolean param2, long param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, long param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, int param1, long param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(int param, int param1) { return new Object[] {param, param1}; }
  public static Object[] packArgs(Object param, int param1, int param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, boolean param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(boolean param, long param1, byte param2) { return new Object[] {param, param1, param2}; }
  public static Object[] packArgs(boolean param, Object param1, long param2, Object param3) { return new Object[] {param, param1, param2, param3}; }
  public static Object[] packArgs(Object param, Object param1, Object param2, Object param3, long param4, Object param5, byte param6, Object param7, boolean param8) { return new Object[] {param, param1, param2, param3, param4, param5, param6, param7, param8}; }
  public static Object[] packArgs(Object param, long param1, Object param2, Object param3, Object param4, Object param5) { return new Object[] {param, param1, param2, param3, param4, param5}; }
  public static Object[] packArgs(Object param, Object param1, long param2, Object param3, Object param4, byte param5, boolean param6) { return new Object[] {param, param1, param2, param3, param4, param5, param6}; }

    // The class holds static helpers: the pack overloads, which copy their arguments into a new Object
    // array in parameter order, and a decoder that turns entries of encodedStrings2 into cached
    // strings.
  /**
   * Every pack overload returns a new array whose length equals its number of parameters, with
   * element i holding parameter i. Primitive arguments are autoboxed, so readers must cast back to
   * the matching wrapper: a long parameter comes back as Long, a byte as Byte and a char as
   * Character. Casting a Long element to Integer throws ClassCastException. Object parameters may
   * be null and are stored as null.
   */
  public static Object[] pack(long handoffValue, Object firstPayload, Object dataArray,
                              int currentIndex, int expectedSize, boolean sealed,
                              Object recipeList, byte phaseTag) {
    return new Object[]{handoffValue, firstPayload, dataArray, currentIndex,
                        expectedSize, sealed, recipeList, phaseTag};
  }
  public static Object[] pack(Object recordRef, Object dimension, Object pair,
                              long bits, Object childList, byte flags) {
    return new Object[]{recordRef, dimension, pair, bits, childList, flags};
  }
  public static Object[] pack(Object scalarOne, int scalarTwo, long scalarThree, byte scalarFour) {
    return new Object[]{scalarOne, scalarTwo, scalarThree, scalarFour};
  }
  public static Object[] pack(Object buffer, Object seed, Object baselineList,
                              Object alternativeList, int varAmount, boolean found,
                              Object datatype) {
    return new Object[]{buffer, seed, baselineList, alternativeList,
                        varAmount, found, datatype};
  }
  public static Object[] pack(Object scalarOne, char tokenChar, long tokenValue) {
    return new Object[]{scalarOne, tokenChar, tokenValue};
  }
  public static Object[] pack(long customId, Object primaryPair, Object secondaryPair,
                              Object tertiaryPair, Object parentRef, Object nodeRef) {
    return new Object[]{customId, primaryPair, secondaryPair, tertiaryPair,
                               parentRef, nodeRef};
  }
  public static Object[] pack(Object func, long timeOutTime, Object dataInfo,
                              byte cutLimit, Object funcReferenceDictionary,
                              Object varReferenceDictionary) {
    return new Object[]{func, timeOutTime, dataInfo, cutLimit,
                        funcReferenceDictionary, varReferenceDictionary};
  }
  /**
   * Overloads with the same arity are picked by the static argument types. Changing a parameter
   * type here or in any sibling can silently send existing calls to a different overload and shift
   * what each element holds.
   */
  public static Object[] pack(Object func, long timeOutTime, boolean doCut, byte currentIt) {
    return new Object[]{func, timeOutTime, doCut, currentIt};
  }
  public static Object[] pack(Object func, int iterator, long giveUpTime, int maxIt) {
    return new Object[]{func, iterator, giveUpTime, maxIt};
  }
  public static Object[] pack(long narrowestVar, boolean half, Object currentG, byte currentIt) {
    return new Object[]{narrowestVar, half, currentG, currentIt};
  }
  /**
   * This overload and the one taking a byte as the fourth argument differ only in that type. A
   * plain int argument widens to long and lands here, so reaching the byte version needs an
   * explicit byte cast.
   */
  public static Object[] pack(Object func, int iterator, int giveUpTime, long narrowestVar) {
    return new Object[]{func, iterator, giveUpTime, narrowestVar};
  }
  public static Object[] pack(long narrowestVar, char nFuncRefList) {
    return new Object[]{narrowestVar, nFuncRefList};
  }
  public static Object[] pack(Object pair, Object hintBuffer, int firstFunctionId, int lastFunctionId, int varWidth, int nVariablesLeft) {
    return new Object[]{pair, hintBuffer, firstFunctionId, lastFunctionId, varWidth, nVariablesLeft};
  }
  public static Object[] pack(Object func, int iterator, Object funcRefIdList,
                              int maxInteractionForThisPass, int bestCost) {
    return new Object[]{func, iterator, funcRefIdList, maxInteractionForThisPass,
                               bestCost};
  }
  public static Object[] pack(long narrowestVar, Object func, byte interactionId, int nArgs) {
    return new Object[]{narrowestVar, func, interactionId, nArgs};
  }
  public static Object[] pack(Object obj, byte cutId) {
    return new Object[]{obj, cutId};
  }
  public static Object[] pack(Object func, int iterator, int giveUpTime, byte currentIt) {
    return new Object[]{func, iterator, giveUpTime, currentIt};
  }
  public static Object[] pack(Object func, int iterator, int giveUpTime, long narrowestVar, byte currentIt) {
    return new Object[]{func, iterator, giveUpTime, narrowestVar, currentIt};
  }
  public static Object[] pack(long narrowestVar, Object firstArg, int cutId, int giveUpTime) {
    return new Object[]{narrowestVar, firstArg, cutId, giveUpTime};
  }
  public static Object[] pack(Object func, long narrowestVar, int interactionType, int currentIt) {
    return new Object[]{func, narrowestVar, interactionType, currentIt};
  }
  public static Object[] pack(long narrowestVar, int giveUpTime, Object initValList) {
    return new Object[]{narrowestVar, giveUpTime, initValList};
  }
  public static Object[] pack(long first, int second, byte third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, Object second, long third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  /**
   * Elements come back as Integer then Long. The overload taking long then int boxes them in the
   * reverse order, so reading positions by type must match the overload that was called.
   */
  public static Object[] pack(int first, long second) {
    return new Object[]{first, second};
  }
  public static Object[] pack(int maxNMoves, Object nFuncRefList, Object bestInteractionId) {
    return new Object[]{maxNMoves, nFuncRefList, bestInteractionId};
  }
  public static Object[] pack(Object first, long second, Object third, boolean fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(Object first, long second, int third, byte fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, Object second, int third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long narrowestVar, int maxNMoves, byte currentIt) {
    return new Object[]{narrowestVar, maxNMoves, currentIt};
  }
  public static Object[] pack(boolean half, boolean isRotation, long nLiteralsInput) {
    return new Object[]{half, isRotation, nLiteralsInput};
  }
  public static Object[] pack(int first, Object second, long third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, int second, int third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  /**
   * This returns seven elements: Integer, three Objects, Long, Integer, Object. Readers must index
   * in exactly this order.
   */
  public static Object[] pack(int first, Object second, Object third, Object fourth, long fifth, int sixth, Object seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }
  public static Object[] pack(int first, Object second, Object third, Object fourth, long fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(int first, int second, Object third, long fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, int second, Object third, Object fourth, long fifth, byte sixth) {
    return new Object[]{first, second, third, fourth, fifth, sixth};
  }
  public static Object[] pack(int first, long second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, Object second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(int first, long second, int third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, int second, Object third, Object fourth, byte fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(int first, Object second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(long first, int second, int third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, int third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, int second, int third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(char argName, long narrowestVar) {
    return new Object[]{argName, narrowestVar};
  }
  public static Object[] pack(Object first, long second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(boolean half, long narrowestVar, int maxNMoves) {
    return new Object[]{half, narrowestVar, maxNMoves};
  }
  public static Object[] pack(boolean half, long narrowestVar, int maxNMoves, byte currentIt, Object types) {
    return new Object[]{half, narrowestVar, maxNMoves, currentIt, types};
  }
  public static Object[] pack(long narrowestVar, boolean isTypeResolved, Object datatype) {
    return new Object[]{narrowestVar, isTypeResolved, datatype};
  }
  public static Object[] pack(int first, int second, long third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, Object second, int third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(Object first, Object second, long third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(Object func, long f, Object funcRefIdList, int maxInteractionForThisPass) {
    return new Object[]{func, f, funcRefIdList, maxInteractionForThisPass};
  }
  public static Object[] pack(int first, long second, Object third, byte fourth) {
    return new Object[]{first, second, third, fourth};
  }
  public static Object[] pack(long first, byte second, Object third, int fourth, int fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  /**
   * This is the widest overload, with eight elements. Index 3 is the Object dataType, indexes 4
   * and 7 are Byte, and indexes 5 and 6 are Integer.
   */
  public static Object[] pack(long narrowestVar, boolean isVarFuncBased, int propagationSteps, Object dataType,
                              byte inactivityActivationListMaxFuels, int currentIt, int cutId, byte maxInteractionForThisPass) {
    return new Object[]{narrowestVar, isVarFuncBased, propagationSteps, dataType,
                               inactivityActivationListMaxFuels, currentIt, cutId, maxInteractionForThisPass};
  }
  public static Object[] pack(boolean half, int numVars, long narrowestVar) {
    return new Object[]{half, numVars, narrowestVar};
  }
  public static Object[] pack(byte interactionLvl, long narrowestVar) {
    return new Object[]{interactionLvl, narrowestVar};
  }
  public static Object[] pack(Object func, long funcId, int iterator) {
    return new Object[]{func, funcId, iterator};
  }
  public static Object[] pack(long narrowestVar, long varId, long varAmount, byte interactionId) {
    return new Object[]{narrowestVar, varId, varAmount, interactionId};
  }
  public static Object[] pack(Object childList, long narrowestVar, byte interactionLvl, int maxInteractionForThisPass) {
    return new Object[]{childList, narrowestVar, interactionLvl, maxInteractionForThisPass};
  }
  public static Object[] pack(int maxNMoves, int maxInteractionForThisPass, int bestCost) {
    return new Object[]{maxNMoves, maxInteractionForThisPass, bestCost};
  }
  public static Object[] pack(long first, byte second, Object third, int fourth, Object fifth) {
    return new Object[]{first, second, third, fourth, fifth};
  }
  public static Object[] pack(long first, long second, Object third, int fourth) {
    return new Object[]{first, second, third, fourth};
  }
  /**
   * The long sits between the two int step counts, so the elements are Object, Integer, Long,
   * Integer, Object.
   */
  public static Object[] pack(Object obj, int leftSteps, long narrowestVar, int rightSteps, Object dataType) {
    return new Object[]{obj, leftSteps, narrowestVar, rightSteps, dataType};
  }
  public static Object[] pack(Object first, int second, int third, Object fourth, int fifth, long sixth, byte seventh) {
    return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
  }
  public static Object[] pack(Object first, long second, char third) {
    return new Object[]{first, second, third};
  }
  public static Object[] pack(int first, Object second, Object third, Object fourth) {
    return new Object[]{first, second, third, fourth};
  }
  // Decodes the string stored at the given index and caches the result.
  private static String decodeString(int id, int key) {
    // The index is XORed with 0x280E and cut to 16 bits, so callers pass the stored index already
    // XORed with that value. For example, passing 0x280E selects entry 0 and 0x280F selects entry
    // 1.
    id = (id ^ 0x280E) & 0xFFFF;
    // An entry the (removed) encoded table lacks reads as empty.
    if (id >= encodedStrings2.length) return "";
    // A null slot means the entry has not been decoded yet. The cache is keyed only by id, so the
    // first key used for an id fixes the cached text, and keys passed on later calls for that id
    // are ignored. There is no locking, so two threads may both decode the same entry and both
    // store a result.
    if (decodedStrings[id] == null) {
      // toCharArray returns a fresh copy, so the in-place XOR below never changes encodedStrings2.
      // An empty encoded entry fails on chars[0] with ArrayIndexOutOfBoundsException.
      char chars[] = encodedStrings2[id].toCharArray();
      int seed;
      // Only the low byte of the first char picks the seed, so first chars that differ only above
      // bit 7 get the same seed. Values 0 to 254 have their own case and 255 falls to default. The
      // first char is still decoded by the loop like every other position.
      switch (chars[0] & 255) {
        case 0: seed = 223; break;
        case 1: seed = 76; break;
        case 2: seed = 84; break;
        case 3: seed = 12; break;
        case 4: seed = 141; break;
        case 5: seed = 225; break;
        case 6: seed = 129; break;
        case 7: seed = 122; break;
        case 8: seed = 151; break;
        case 9: seed = 191; break;
        case 10: seed = 7; break;
        case 11: seed = 79; break;
        case 12: seed = 31; break;
        case 13: seed = 91; break;
        case 14: seed = 48; break;
        case 15: seed = 156; break;
        case 16: seed = 57; break;
        case 17: seed = 166; break;
        case 18: seed = 220; break;
        case 19: seed = 175; break;
        case 20: seed = 116; break;
        case 21: seed = 227; break;
        case 22: seed = 253; break;
        case 23: seed = 90; break;
        case 24: seed = 155; break;
        case 25: seed = 117; break;
        case 26: seed = 153; break;
        case 27: seed = 240; break;
        case 28: seed = 44; break;
        case 29: seed = 108; break;
        case 30: seed = 139; break;
        case 31: seed = 215; break;
        case 32: seed = 134; break;
        case 33: seed = 222; break;
        case 34: seed = 203; break;
        case 35: seed = 53; break;
        case 36: seed = 121; break;
        case 37: seed = 28; break;
        case 38: seed = 114; break;
        case 39: seed = 35; break;
        case 40: seed = 199; break;
        case 41: seed = 159; break;
        case 42: seed = 251; break;
        case 43: seed = 219; break;
        case 44: seed = 59; break;
        case 45: seed = 95; break;
        case 46: seed = 148; break;
        case 47: seed = 142; break;
        case 48: seed = 34; break;
        case 49: seed = 247; break;
        case 50: seed = 3; break;
        case 51: seed = 248; break;
        case 52: seed = 23; break;
        case 53: seed = 8; break;
        case 54: seed = 150; break;
        case 55: seed = 68; break;
        case 56: seed = 204; break;
        case 57: seed = 5; break;
        case 58: seed = 147; break;
        case 59: seed = 255; break;
        case 60: seed = 242; break;
        case 61: seed = 119; break;
        case 62: seed = 13; break;
        case 63: seed = 14; break;
        case 64: seed = 162; break;
        case 65: seed = 145; break;
        case 66: seed = 98; break;
        case 67: seed = 26; break;
        case 68: seed = 180; break;
        case 69: seed = 21; break;
        case 70: seed = 249; break;
        case 71: seed = 37; break;
        case 72: seed = 0; break;
        case 73: seed = 20; break;
        case 74: seed = 97; break;
        case 75: seed = 140; break;
        case 76: seed = 167; break;
        case 77: seed = 216; break;
        case 78: seed = 75; break;
        case 79: seed = 244; break;
        case 80: seed = 241; break;
        case 81: seed = 232; break;
        case 82: seed = 50; break;
        case 83: seed = 194; break;
        case 84: seed = 113; break;
        case 85: seed = 32; break;
        case 86: seed = 112; break;
        case 87: seed = 42; break;
        case 88: seed = 58; break;
        case 89: seed = 127; break;
        case 90: seed = 82; break;
        case 91: seed = 237; break;
        case 92: seed = 228; break;
        case 93: seed = 161; break;
        case 94: seed = 229; break;
        case 95: seed = 231; break;
        case 96: seed = 93; break;
        case 97: seed = 43; break;
        case 98: seed = 1; break;
        case 99: seed = 33; break;
        case 100: seed = 149; break;
        case 101: seed = 212; break;
        case 102: seed = 178; break;
        case 103: seed = 94; break;
        case 104: seed = 136; break;
        case 105: seed = 201; break;
        case 106: seed = 226; break;
        case 107: seed = 124; break;
        case 108: seed = 102; break;
        case 109: seed = 27; break;
        case 110: seed = 83; break;
        case 111: seed = 133; break;
        case 112: seed = 72; break;
        case 113: seed = 144; break;
        case 114: seed = 143; break;
        case 115: seed = 92; break;
        case 116: seed = 70; break;
        case 117: seed = 15; break;
        case 118: seed = 51; break;
        case 119: seed = 106; break;
        case 120: seed = 107; break;
        case 121: seed = 29; break;
        case 122: seed = 66; break;
        case 123: seed = 238; break;
        case 124: seed = 177; break;
        case 125: seed = 200; break;
        case 126: seed = 197; break;
        case 127: seed = 69; break;
        case 128: seed = 38; break;
        case 129: seed = 89; break;
        case 130: seed = 205; break;
        case 131: seed = 101; break;
        case 132: seed = 10; break;
        case 133: seed = 135; break;
        case 134: seed = 165; break;
        case 135: seed = 56; break;
        case 136: seed = 252; break;
        case 137: seed = 239; break;
        case 138: seed = 163; break;
        case 139: seed = 181; break;
        case 140: seed = 188; break;
        case 141: seed = 168; break;
        case 142: seed = 104; break;
        case 143: seed = 172; break;
        case 144: seed = 9; break;
        case 145: seed = 152; break;
        case 146: seed = 138; break;
        case 147: seed = 131; break;
        case 148: seed = 176; break;
        case 149: seed = 96; break;
        case 150: seed = 192; break;
        case 151: seed = 187; break;
        case 152: seed = 230; break;
        case 153: seed = 81; break;
        case 154: seed = 123; break;
        case 155: seed = 132; break;
        case 156: seed = 184; break;
        case 157: seed = 47; break;
        case 158: seed = 49; break;
        case 159: seed = 196; break;
        case 160: seed = 125; break;
        case 161: seed = 2; break;
        case 162: seed = 16; break;
        case 163: seed = 45; break;
        case 164: seed = 217; break;
        case 165: seed = 250; break;
        case 166: seed = 62; break;
        case 167: seed = 41; break;
        case 168: seed = 39; break;
        case 169: seed = 170; break;
        case 170: seed = 40; break;
        case 171: seed = 195; break;
        case 172: seed = 87; break;
        case 173: seed = 85; break;
        case 174: seed = 118; break;
        case 175: seed = 103; break;
        case 176: seed = 18; break;
        case 177: seed = 137; break;
        case 178: seed = 221; break;
        case 179: seed = 208; break;
        case 180: seed = 214; break;
        case 181: seed = 78; break;
        case 182: seed = 120; break;
        case 183: seed = 22; break;
        case 184: seed = 207; break;
        case 185: seed = 105; break;
        case 186: seed = 171; break;
        case 187: seed = 74; break;
        case 188: seed = 186; break;
        case 189: seed = 126; break;
        case 190: seed = 173; break;
        case 191: seed = 185; break;
        case 192: seed = 55; break;
        case 193: seed = 183; break;
        case 194: seed = 182; break;
        case 195: seed = 235; break;
        case 196: seed = 4; break;
        case 197: seed = 54; break;
        case 198: seed = 245; break;
        case 199: seed = 99; break;
        case 200: seed = 111; break;
        case 201: seed = 61; break;
        case 202: seed = 77; break;
        case 203: seed = 174; break;
        case 204: seed = 63; break;
        case 205: seed = 236; break;
        case 206: seed = 189; break;
        case 207: seed = 36; break;
        case 208: seed = 52; break;
        case 209: seed = 128; break;
        case 210: seed = 179; break;
        case 211: seed = 71; break;
        case 212: seed = 88; break;
        case 213: seed = 86; break;
        case 214: seed = 65; break;
        case 215: seed = 210; break;
        case 216: seed = 169; break;
        case 217: seed = 110; break;
        case 218: seed = 24; break;
        case 219: seed = 19; break;
        case 220: seed = 193; break;
        case 221: seed = 73; break;
        case 222: seed = 234; break;
        case 223: seed = 209; break;
        case 224: seed = 224; break;
        case 225: seed = 158; break;
        case 226: seed = 218; break;
        case 227: seed = 211; break;
        case 228: seed = 6; break;
        case 229: seed = 233; break;
        case 230: seed = 46; break;
        case 231: seed = 164; break;
        case 232: seed = 243; break;
        case 233: seed = 246; break;
        case 234: seed = 109; break;
        case 235: seed = 146; break;
        case 236: seed = 157; break;
        case 237: seed = 80; break;
        case 238: seed = 67; break;
        case 239: seed = 202; break;
        case 240: seed = 100; break;
        case 241: seed = 190; break;
        case 242: seed = 198; break;
        case 243: seed = 130; break;
        case 244: seed = 30; break;
        case 245: seed = 254; break;
        case 246: seed = 17; break;
        case 247: seed = 11; break;
        case 248: seed = 213; break;
        case 249: seed = 154; break;
        case 250: seed = 64; break;
        case 251: seed = 25; break;
        case 252: seed = 60; break;
        case 253: seed = 160; break;
        case 254: seed = 206; break;
        default: seed = 115;
      }
      // The low key is the low byte of key minus the seed, wrapped into 0..255. With key 0x1203
      // and seed 10 it is 3 - 10 = -7, which becomes 249.
      int lowKey = 255 & key;
      lowKey -= seed;
      if (lowKey < 0)
        lowKey += 256;
      // The high key is the second byte of key minus the same seed, wrapped the same way, and bits
      // above 16 of key never matter. With key 0x1203 and seed 10 it is 0x12 - 10 = 8.
      int highKey = 65535 & key;
      highKey >>>= 8;
      highKey -= seed;
      if (highKey < 0)
        highKey += 256;
      // Even positions use the low key and odd positions use the high key, so the two interleaved
      // streams advance independently. Decoding must run from position 0 upward, because each key
      // depends on every earlier char of its own stream.
      for (int pos = 0; pos < chars.length; pos++)
        if (pos % 2 == 0) {
          // The key stays within 0..255, so the XOR flips only the low 8 bits of the 16-bit char,
          // and the high byte passes through unchanged.
          chars[pos] = (char)(chars[pos] ^ lowKey);
          int decoded = chars[pos];
          // This rotates the key right by 3 within 8 bits. For example, 9 becomes (1 | 288) & 255
          // = 33 and 1 becomes 32. Then the decoded char is mixed in, and the & 255 drops its high
          // byte so the key stays in byte range.
          lowKey = (lowKey >>> 3 | lowKey << 5) & 255;
          lowKey = (lowKey ^ decoded) & 255;
        } else {
          chars[pos] = (char)(chars[pos] ^ highKey);
          int decoded = chars[pos];
          // This is the same rotate and feedback as the even branch, applied to the high key only.
          highKey = (highKey >>> 3 | highKey << 5) & 255;
          highKey = (highKey ^ decoded) & 255;
        }
      // Interning makes the cached value the same instance as an equal string literal, so identity
      // comparisons against literals hold for decoded entries.
      decodedStrings[id] = new String(chars).intern();
    }
    // Once a slot is filled, later calls return it without reading encodedStrings2 or key again.
    return decodedStrings[id];
  }

}
