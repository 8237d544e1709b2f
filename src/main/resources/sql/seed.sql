-- Seed data. Rows have fixed ids and INSERT IGNORE keeps rows already there, so loading it again
-- adds nothing. Passwords are stored as UserDAO.create stores them: the hex SHA-1 of the text.
INSERT IGNORE INTO role (id, name, code) VALUES
	(1, 'Administrator', 'systemManager'),
	(2, 'Staff', 'staff');

INSERT IGNORE INTO user (id, account, password, name, companyid, departmentcode, position, email, status, type, hiredate) VALUES
	(1, 'admin', SHA1('admin'), 'Administrator', 1, 'HQ', 'Manager', 'admin@example.com', 'Y', 'E', '2020-03-02'),
	(2, 'staff', SHA1('staff'), 'Staff Member', 1, 'SALES', 'Clerk', 'staff@example.com', 'Y', 'E', '2022-07-01');

INSERT IGNORE INTO userrole (id, roleid, account) VALUES
	(1, 1, 'admin'),
	(2, 2, 'staff');

INSERT IGNORE INTO company (id, name, ceoname, tel, fax, addr, email, managername, type, homeurl, establishdate) VALUES
	(1, 'Alpha Trading', 'Ann Lee', '02-100-0001', '02-100-0101', 'Seoul', 'info@alpha.example', 'Kim', 'C', 'http://alpha.example', '2001-04-01'),
	(2, 'Beta Parts', 'Bob Park', '02-100-0002', '02-100-0102', 'Busan', 'info@beta.example', 'Lee', 'S', 'http://beta.example', '2003-06-15'),
	(3, 'Gamma Steel', 'Carl Choi', '02-100-0003', NULL, 'Incheon', 'info@gamma.example', 'Park', 'S', NULL, '1998-01-20'),
	(4, 'Delta Logistics', 'Dana Jung', '02-100-0004', NULL, 'Daegu', 'info@delta.example', 'Choi', 'C', NULL, '2010-09-09'),
	(5, 'Epsilon Tools', 'Evan Kang', '02-100-0005', NULL, 'Gwangju', 'info@epsilon.example', 'Jung', 'S', NULL, '2012-02-28'),
	(6, 'Zeta Plastics', 'Faye Yoon', '02-100-0006', NULL, 'Daejeon', 'info@zeta.example', 'Kang', 'S', NULL, '2005-11-11'),
	(7, 'Eta Electronics', 'Gus Han', '02-100-0007', NULL, 'Ulsan', 'info@eta.example', 'Yoon', 'C', NULL, '2015-05-05'),
	(8, 'Theta Foods', 'Hana Lim', '02-100-0008', NULL, 'Suwon', 'info@theta.example', 'Han', 'C', NULL, '2018-08-08'),
	(9, 'Iota Paper', 'Ivan Seo', '02-100-0009', NULL, 'Seoul', 'info@iota.example', 'Lim', 'S', NULL, '1995-03-03'),
	(10, 'Kappa Chemicals', 'Jane Oh', '02-100-0010', NULL, 'Pohang', 'info@kappa.example', 'Seo', 'S', NULL, '2000-10-10'),
	(11, 'Lambda Textiles', 'Ken Shin', '02-100-0011', NULL, 'Jeonju', 'info@lambda.example', 'Oh', 'C', NULL, '2008-12-24'),
	(12, 'Mu Machinery', 'Lia Kwon', '02-100-0012', NULL, 'Changwon', 'info@mu.example', 'Shin', 'S', NULL, '2011-07-07');

INSERT IGNORE INTO department (id, name, code, nodePath) VALUES
	(1, 'Head Office', 'HQ', '1'),
	(2, 'Sales', 'SALES', '1|2'),
	(3, 'Production', 'PROD', '1|3'),
	(4, 'Domestic Sales', 'DSALES', '1|2|4'),
	(5, 'Export Sales', 'XSALES', '1|2|5');

INSERT IGNORE INTO code (id, type, code, name, sortOrder) VALUES
	(1, 'unit', 'EA', 'Each', 1),
	(2, 'unit', 'BOX', 'Box', 2),
	(3, 'unit', 'KG', 'Kilogram', 3);

INSERT IGNORE INTO inventory (id, name, location) VALUES
	(1, 'Main Warehouse', 'Seoul'),
	(2, 'South Warehouse', 'Busan');

INSERT IGNORE INTO material (id, code, name, unit, price) VALUES
	(1, 'M001', 'Steel Bolt', 'EA', 120),
	(2, 'M002', 'Steel Nut', 'EA', 80),
	(3, 'M003', 'Copper Wire', 'KG', 9500),
	(4, 'M004', 'Plastic Case', 'EA', 1500),
	(5, 'M005', 'Paper Box', 'BOX', 700),
	(6, 'M006', 'Rubber Seal', 'EA', 300),
	(7, 'M007', 'Aluminium Sheet', 'KG', 4200),
	(8, 'M008', 'Glass Panel', 'EA', 12000),
	(9, 'M009', 'Cable Tie', 'BOX', 2500),
	(10, 'M010', 'Washer', 'EA', 40),
	(11, 'M011', 'Spring', 'EA', 60);

-- Movements of this month; type I is a movement in, O a movement out. Stock holds their sum.
INSERT IGNORE INTO innout (id, materialid, quantity, type, inoutdate, stockid) VALUES
	(1, 1, 500, 'I', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 1 DAY + INTERVAL 9 HOUR, 1),
	(2, 2, 400, 'I', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 1 DAY + INTERVAL 10 HOUR, 2),
	(3, 3, 50, 'I', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 3 DAY + INTERVAL 9 HOUR, 3),
	(4, 1, 120, 'O', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 5 DAY + INTERVAL 14 HOUR, 1),
	(5, 4, 200, 'I', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 7 DAY + INTERVAL 11 HOUR, 4),
	(6, 2, 150, 'O', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 9 DAY + INTERVAL 16 HOUR, 2),
	(7, 5, 80, 'I', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 12 DAY + INTERVAL 9 HOUR, 5),
	(8, 3, 20, 'O', DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 14 DAY + INTERVAL 15 HOUR, 3);

INSERT IGNORE INTO stock (id, materialid, inventoryid, quantity, lastinoutdate) VALUES
	(1, 1, 1, 380, DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 5 DAY),
	(2, 2, 1, 250, DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 9 DAY),
	(3, 3, 2, 30, DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 14 DAY),
	(4, 4, 1, 200, DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 7 DAY),
	(5, 5, 2, 80, DATE_FORMAT(CURDATE(), '%Y-%m-01') + INTERVAL 12 DAY);
