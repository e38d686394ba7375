-- The IR remote database shipped as src/main/assets/raon.mp4 (remotelib/DBremote reads its columns by position).
-- Regenerate: rm -f src/main/assets/raon.mp4 && sqlite3 src/main/assets/raon.mp4 < src/main/assets-src/remote.sql
-- dvfnc.fnc is "freqHz,on,off,on,..." in carrier cycles at 38 kHz (21 = 553 us, 64 = 1684 us, 171 = 4500 us, 342 = 9000 us):
--   Samsung32: lead 171,171; 32 bits LSB first (address, address, command, ~command), each 21 on then 21 off (0) or 64 off (1); stop 21.
--   NEC: lead 342,171; the same bits over address, ~address, command, ~command.
CREATE TABLE brand (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER, priority INTEGER);
CREATE TABLE dvmd (id INTEGER PRIMARY KEY, bid INTEGER, opt TEXT, mapid INTEGER);
CREATE TABLE dvfnc (id INTEGER PRIMARY KEY, mid INTEGER, fid INTEGER, fnc TEXT);
CREATE TABLE ky (id INTEGER PRIMARY KEY, dn TEXT);
CREATE TABLE info (ver INTEGER);
INSERT INTO info VALUES (20150601);
INSERT INTO brand VALUES (1, 'Samsung', 1, 1);
-- opt "PPAABBxxOO": protocol (01 Samsung32, 02 NEC), the two address bytes, unused, option. mapid: 0 own keys, else the model whose keys it uses.
INSERT INTO dvmd VALUES (1, 1, '0107070000', 0), (2, 1, '', 1), (3, 1, '0207F80000', 0);
-- fid as page_tv tags its keys, name, command byte
CREATE TEMP TABLE k (fid INTEGER, dn TEXT, code INTEGER);
INSERT INTO k VALUES (1, 'Power', 0x02), (2, 'Source', 0x01), (3, '0', 0x11), (4, '1', 0x04), (5, '2', 0x05),
	(6, '3', 0x06), (7, '4', 0x08), (8, '5', 0x09), (9, '6', 0x0A), (10, '7', 0x0C), (11, '8', 0x0D), (12, '9', 0x0E),
	(13, 'Vol+', 0x07), (14, 'Vol-', 0x0B), (15, 'Ch+', 0x12), (16, 'Ch-', 0x10), (17, 'Mute', 0x0F), (18, 'Menu', 0x1A),
	(19, 'OK', 0x68), (20, 'Back', 0x58), (21, 'Exit', 0x2D), (22, 'Info', 0x1F), (23, 'Guide', 0x4F), (24, 'Home', 0x79),
	(25, 'Tools', 0x4B), (26, 'Pre-Ch', 0x13), (27, 'Red', 0x6C), (28, 'Green', 0x14), (29, 'Yellow', 0x15), (30, 'Blue', 0x16),
	(31, 'Rew', 0x45), (32, 'Play', 0x47), (33, 'Pause', 0x4A), (34, 'FF', 0x48), (35, 'Stop', 0x46), (36, 'Rec', 0x49),
	(37, 'Left', 0x65), (38, 'Up', 0x60), (39, 'Right', 0x62), (40, 'Down', 0x61);
INSERT INTO ky SELECT fid, dn FROM k;
-- model 1: Samsung32 address 0x07 0x07, every key; model 3: NEC address 0x07, the basic keys (1-21 and the arrows)
CREATE TEMP TABLE m (mid INTEGER, lead TEXT, addr INTEGER, keys INTEGER);
INSERT INTO m VALUES (1, '171,171', 0x0707, 40), (3, '342,171', 0xF807, 21);
WITH RECURSIVE e (mid, fid, v, i, s) AS (
	SELECT m.mid, k.fid, m.addr | (k.code << 16) | ((255 - k.code) << 24), 0, '38000,' || m.lead
	FROM m JOIN k ON k.fid <= m.keys OR k.fid >= 37
	UNION ALL
	SELECT mid, fid, v, i + 1, s || ',21,' || CASE WHEN (v >> i) & 1 THEN 64 ELSE 21 END FROM e WHERE i < 32)
INSERT INTO dvfnc (mid, fid, fnc) SELECT mid, fid, s || ',21' FROM e WHERE i = 32 ORDER BY mid, fid;
