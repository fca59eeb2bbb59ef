#!/usr/bin/env python3
"""Writes the refrigerant tables the ut336p module reads from src/main/assets (not part of the build).

util/FileUtil_Refrigerant lists bin_refrigerant_v1_3_ut336p/, util/RefrigerantParser decodes each file as one
512-byte record and util/TmpCalculator turns a gauge pressure (kPa) into a saturation temperature (C) with it:
a dew and a bubble table (85 signed shorts, hundredths of a degree, at pressure_start + i * index_step kPa)
below 500 kPa, two 6th-degree polynomials (7 floats, highest power first) for 500..1000 kPa and above. Shorts and
floats are little-endian (common ByteUtil_Short / ByteUtil_Float). RefData_Rev20241122.bin holds the table
version, a big-endian int. The saturation data come from CoolProp (public property data; pip package coolprop).

Usage: tools/ut336p_refdata.py <assets dir>
"""
import os
import struct
import sys

import numpy as np
import CoolProp.CoolProp as CP

ATM = 101.325  # kPa: the probes read gauge pressure
# ref_type_number, name in the record, CoolProp name. 0 R22 and 1 R134A as MeasureParam.refTypeId notes them.
REFS = [(0, 'R22', 'R22'), (1, 'R134A', 'R134a'), (2, 'R23', 'R23'), (3, 'R32', 'R32'), (4, 'R410A', 'R410A'),
        (5, 'R404A', 'R404A'), (6, 'R407C', 'R407C'), (7, 'R507A', 'R507A'), (8, 'R290', 'R290'),
        (9, 'R600A', 'R600a'), (10, 'R1234YF', 'R1234yf'), (11, 'R744', 'R744')]
START, STEP, COUNT = -90, 8, 85  # table points -90..582 kPa gauge
MAX_GAUGE = 6000  # kPa: the probe's range is -1..60 bar


def tsat(fluid, p_gauge, q):
    p = (p_gauge + ATM) * 1000
    tmin = CP.PropsSI('Tmin', fluid)
    if p <= CP.PropsSI('P', 'T', tmin, 'Q', q, fluid):
        return tmin - 273.15
    try:
        return CP.PropsSI('T', 'P', p, 'Q', q, fluid) - 273.15
    except ValueError:  # close to the fluid's lower limit: bisect p(T) instead
        lo, hi = tmin, CP.PropsSI('Tcrit', fluid)
        for _ in range(60):
            mid = (lo + hi) / 2
            lo, hi = (mid, hi) if CP.PropsSI('P', 'T', mid, 'Q', q, fluid) < p else (lo, mid)
        return lo - 273.15


def psat_gauge(fluid, t_c):
    return CP.PropsSI('P', 'T', t_c + 273.15, 'Q', 1, fluid) / 1000 - ATM


def record(number, name, fluid):
    tc = CP.PropsSI('Tcrit', fluid) - 273.15
    last = int(min(MAX_GAUGE, (CP.PropsSI('pcrit', fluid) / 1000 - ATM) * 0.98))
    dew = [round(tsat(fluid, START + i * STEP, 1) * 100) for i in range(COUNT)]
    bubble = [round(tsat(fluid, START + i * STEP, 0) * 100) for i in range(COUNT)]
    polys = []
    for q in (1, 0):
        for lo, hi in ((500, 1000), (1000, last)):
            x = np.linspace(lo, hi, 200)
            polys.append(np.polyfit(x, [tsat(fluid, v, q) for v in x], 6))
    same = all(abs(d - b) <= 1 for d, b in zip(dew, bubble))
    lp_max = round(min(psat_gauge(fluid, min(20, tc - 10)), MAX_GAUGE) / 100) * 100  # 0.01 bar = 1 kPa
    hp_max = round(min(psat_gauge(fluid, min(65, tc - 1)), MAX_GAUGE) / 100) * 100
    body = struct.pack('<BB10shhhhBB', 1, 1 if same else 0, name.encode('ascii'), START, last,
                       hp_max, lp_max, number, 0)
    body += struct.pack('<85h', *dew) + struct.pack('<85h', *bubble)
    body += struct.pack('<BBH', COUNT, STEP, 0)
    for c in polys:
        body += struct.pack('<7f', *c)
    body += struct.pack('<ff', tsat(fluid, last, 1), tsat(fluid, last, 0))
    body += bytes(20)
    checksum = sum(body) & 0xFFFF
    data = b'REF\x01' + struct.pack('<H', checksum) + body
    assert len(data) == 512
    return data


def main(assets):
    out = os.path.join(assets, 'bin_refrigerant_v1_3_ut336p')
    os.makedirs(out, exist_ok=True)
    for number, name, fluid in REFS:
        with open(os.path.join(out, name + '.bin'), 'wb') as f:
            f.write(record(number, name, fluid))
    with open(os.path.join(assets, 'RefData_Rev20241122.bin'), 'wb') as f:
        f.write(struct.pack('>i', 20241122))


if __name__ == '__main__':
    main(sys.argv[1])
